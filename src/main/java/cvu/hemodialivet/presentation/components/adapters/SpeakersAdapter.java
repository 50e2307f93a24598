/*
 * Binds speakers to rows that show a name, a rank and a photo fetched with Picasso. A tapped row's
 * position is reported through ViewSpeakerInterface, so the caller can open that speaker from its
 * own list.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.communication.response.SpeakerResponseModel;
import cvu.hemodialivet.presentation.components.listeners.ViewSpeakerInterface;

import java.util.ArrayList;

public class SpeakersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<SpeakerResponseModel> speakersList;

    private ViewSpeakerInterface viewSpeakerInterface;

    public SpeakersAdapter(Context context, ArrayList<SpeakerResponseModel> speakersList, ViewSpeakerInterface viewSpeakerInterface ) {
        this.context = context;
        this.speakersList = speakersList;
        this.viewSpeakerInterface = viewSpeakerInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.speaker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolderClass viewHolderClass = (ViewHolderClass) holder;

        SpeakerResponseModel speakerResponseModel = speakersList.get(position);

        viewHolderClass.speakerName.setText(speakerResponseModel.name);
        // A missing rank becomes empty text, so a recycled row shows no rank left over from
        // another speaker.
        viewHolderClass.speakerInfo.setText(speakerResponseModel.rank != null ? speakerResponseModel.rank : "");
        // The image address is a fixed base with imagePath appended. MemoryPolicy.NO_CACHE skips
        // the memory cache and NetworkPolicy.NO_CACHE skips the disk cache, so each bind,
        // including scrolling back, fetches the image over the network again. into cancels any
        // earlier request on this ImageView, so a reused row does not later receive the previous
        // speaker's photo.
        Picasso.get().load("http://media.example/" + speakerResponseModel.imagePath)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(viewHolderClass.speakerImageView);

        viewHolderClass.speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index this row was bound at.
                viewSpeakerInterface.viewSpeaker(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return speakersList.size();
    }

    /**
     * Holds the row's image, name, rank text and clickable layout, found once per inflated row.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {

        ImageView speakerImageView;
        TextView speakerName;
        TextView speakerInfo;

        LinearLayout speakerLayout;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            speakerImageView = itemView.findViewById(R.id.speakerImageView);
            speakerName = itemView.findViewById(R.id.speakerName);
            speakerInfo = itemView.findViewById(R.id.speakerInfo);

            speakerLayout = itemView.findViewById(R.id.speakerLayout);
        }
    }
}
