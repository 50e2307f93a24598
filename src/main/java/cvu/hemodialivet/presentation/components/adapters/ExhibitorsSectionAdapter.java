/*
 * Shows exhibitors grouped into sections, each row a header above its own nested RecyclerView
 * backed by an ExhibitorsAdapter. A scan tap in a nested row arrives as a position within that
 * section's list. This adapter turns the position into that section's ExhibitorResponseModel and
 * passes it on to the ScanExhibitorSectionListener.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.view.ExhibitorSectionModel;
import cvu.hemodialivet.presentation.components.listeners.ScanExhibitorClickListener;
import cvu.hemodialivet.presentation.components.listeners.ScanExhibitorSectionListener;

import java.util.ArrayList;

public class ExhibitorsSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ExhibitorSectionModel> exhibitorSectionModelArrayList;
    private ScanExhibitorSectionListener scanExhibitorSectionListener;

    public ExhibitorsSectionAdapter(Context context, ArrayList<ExhibitorSectionModel> exhibitorSectionModelArrayList, ScanExhibitorSectionListener scanExhibitorSectionListener){

        this.context = context;
        this.exhibitorSectionModelArrayList = exhibitorSectionModelArrayList;
        this.scanExhibitorSectionListener = scanExhibitorSectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibitor_section_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolderClass viewHolderClass = (ViewHolderClass)holder;

        final ExhibitorSectionModel exhibitorSectionModel = exhibitorSectionModelArrayList.get(position);

        viewHolderClass.categoryName.setText(exhibitorSectionModel.sectionHeader);

        // The inner position parameter shadows the outer one and indexes the section's exhibitor
        // list, not the list of sections. Example: a tap on the second exhibitor of section 0
        // calls scanSelectedChild with exhibitorList.get(1) of section 0.
        ScanExhibitorClickListener scanExhibitorClickListener = new ScanExhibitorClickListener() {
            @Override
            public void scanExhibitor(int position) {
                scanExhibitorSectionListener.scanSelectedChild(exhibitorSectionModel.exhibitorList.get(position));
            }
        };

        // A new layout manager and inner adapter are made on each bind, so a recycled section row
        // shows only the exhibitors of the section now bound to it.
        viewHolderClass.exhibitorsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        ExhibitorsAdapter exhibitorsAdapter = new ExhibitorsAdapter(context, exhibitorSectionModel.exhibitorList, scanExhibitorClickListener);
        viewHolderClass.exhibitorsRecycleView.setAdapter(exhibitorsAdapter);
    }

    @Override
    public int getItemCount() {
        return exhibitorSectionModelArrayList.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder{

        TextView categoryName;
        RecyclerView exhibitorsRecycleView;

        public ViewHolderClass(View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.categoryName);
            exhibitorsRecycleView = itemView.findViewById(R.id.exhibitorsRecycleView);
        }
    }
}
