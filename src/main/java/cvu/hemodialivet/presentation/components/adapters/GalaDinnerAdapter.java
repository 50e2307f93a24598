/*
 * Lists gala dinner items. Each item is either an image loaded from a remote path or a YouTube
 * video cued from its path, with an optional description. isImage is a nullable Boolean with three
 * outcomes: true shows the image section, false shows the video section, and null hides both. All
 * three sections get their visibility set on every bind, so a recycled row does not carry over
 * another item's layout.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.utils.YoutubeVideoIdHelper;
import cvu.hemodialivet.dal.models.view.GalaDinnerModel;

import java.util.ArrayList;

public class GalaDinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<GalaDinnerModel> urlList;

    public GalaDinnerAdapter(Context context, ArrayList<GalaDinnerModel> urlList){
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.gala_dinner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolderClass viewHolderClass = (ViewHolderClass)holder;
        final GalaDinnerModel galaDinnerModel = urlList.get(position);

        // The null check comes first because unboxing a null Boolean in the inner condition would
        // throw a NullPointerException.
        if (galaDinnerModel.isImage != null) {

            if (galaDinnerModel.isImage) {
                viewHolderClass.imageLayout.setVisibility(View.VISIBLE);
                viewHolderClass.videoLayout.setVisibility(View.GONE);
                // The relative path is joined to a fixed host prefix.
                String urlPath = "http://media.example/" + galaDinnerModel.path;

                // noFade skips Picasso's fade-in when the image is set.
                Picasso.get().load(urlPath).noFade().into(viewHolderClass.imageView);
            }
            else {
                viewHolderClass.imageLayout.setVisibility(View.GONE);
                viewHolderClass.videoLayout.setVisibility(View.VISIBLE);

                // For a video item, path holds the video link, and YoutubeVideoIdHelper extracts
                // the id from it. The callback runs once the player is ready and cues the video at
                // 0 seconds without playing it.
                viewHolderClass.youtubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                    @Override
                    public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                        youTubePlayer.cueVideo(YoutubeVideoIdHelper.getYoutubeID(galaDinnerModel.path), 0f);
                    }
                });
            }

        } else {
            viewHolderClass.imageLayout.setVisibility(View.GONE);
            viewHolderClass.videoLayout.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and an empty string as no description, and in that
        // case the whole description block is hidden.
        if (!TextUtils.isEmpty(galaDinnerModel.description)){

            viewHolderClass.descriptionLayout.setVisibility(View.VISIBLE);
            viewHolderClass.description.setText(galaDinnerModel.description);
        }

        else {
            viewHolderClass.descriptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder{

        WebView webView;
        TextView description;
        ImageView imageView;
        LinearLayout videoLayout;
        LinearLayout imageLayout;
        LinearLayout descriptionLayout;
        YouTubePlayerView youtubePlayerView;

        public ViewHolderClass(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.description);
            imageView = itemView.findViewById(R.id.imageView);
            videoLayout = itemView.findViewById(R.id.videoLayout);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            descriptionLayout = itemView.findViewById(R.id.descriptionLayout);
            youtubePlayerView = itemView.findViewById(R.id.youtubePlayerView);
        }
    }
}
