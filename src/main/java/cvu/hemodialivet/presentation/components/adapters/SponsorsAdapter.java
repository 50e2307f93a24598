/*
 * Binds sponsors to rows that show a name and a logo loaded with Picasso, with no click handling.
 * SponsorsSectionAdapter creates one of these for each section's nested list.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.communication.response.SponsorResponseModel;

import java.util.ArrayList;

public class SponsorsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Holds the caller's list as given; getItemCount reads its size each time it is called.
     */
    private ArrayList<SponsorResponseModel> sponsorsList;

    public SponsorsAdapter(Context context, ArrayList<SponsorResponseModel> sponsorsList) {
        this.context = context;
        this.sponsorsList = sponsorsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolderClass viewHolderClass = (ViewHolderClass) holder;

        SponsorResponseModel sponsorResponseModel = sponsorsList.get(position);

        viewHolderClass.sponsorName.setText(sponsorResponseModel.name);
        // The logo is built like the speaker photo: a fixed base plus imagePath, with both the
        // memory and disk caches skipped, so each bind downloads it again. into replaces any
        // pending request on this ImageView.
        Picasso.get()
                .load("http://media.example/" + sponsorResponseModel.imagePath)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(viewHolderClass.sponsorImageView);

    }

    @Override
    public int getItemCount() {
        return sponsorsList.size();
    }


    /**
     * Finds the name and image views once per inflated row, for reuse on later binds.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {

        TextView sponsorName;
        ImageView sponsorImageView;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);

            sponsorName = itemView.findViewById(R.id.sponsorName);
            sponsorImageView = itemView.findViewById(R.id.sponsorImageView);
        }
    }


}
