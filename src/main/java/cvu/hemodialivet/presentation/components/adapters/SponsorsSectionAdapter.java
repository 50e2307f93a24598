/*
 * Shows sponsors grouped into sections, each row holding a section header and a nested
 * RecyclerView that lists that section's sponsors. The outer adapter binds only the header and
 * hands each section's sponsorsList to a fresh SponsorsAdapter.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.view.SponsorSectionModel;

import java.util.ArrayList;

public class SponsorsSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds one entry per section, and each entry carries a header text and its own sponsor list.
     */
    private ArrayList<SponsorSectionModel> sponsorSectionModelArrayList;

    public SponsorsSectionAdapter(Context context, ArrayList<SponsorSectionModel> sponsorSectionModelArrayList) {
        this.context = context;
        this.sponsorSectionModelArrayList = sponsorSectionModelArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibitor_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolderClass viewHolderClass = (ViewHolderClass) holder;

        SponsorSectionModel sponsorSectionModel = sponsorSectionModelArrayList.get(position);
        viewHolderClass.categoryName.setText(sponsorSectionModel.sectionHeader);

        // Each section shows its sponsors in a nested list
        viewHolderClass.exhibitorsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and inner adapter are made on every bind, replacing the ones set
        // for whichever section the recycled row showed before.
        SponsorsAdapter sponsorsAdapter = new SponsorsAdapter(context, sponsorSectionModel.sponsorsList);
        viewHolderClass.exhibitorsRecycleView.setAdapter(sponsorsAdapter);
    }

    @Override
    public int getItemCount() {
        return sponsorSectionModelArrayList.size();
    }

    /**
     * Holds the section title view and the nested list, found once when the row is inflated.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {

        TextView categoryName;
        RecyclerView exhibitorsRecycleView;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            exhibitorsRecycleView = itemView.findViewById(R.id.exhibitorsRecycleView);
        }
    }
}
