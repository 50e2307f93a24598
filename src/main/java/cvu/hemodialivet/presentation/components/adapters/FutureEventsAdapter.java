/*
 * Lists upcoming events. Each row has a title, a line with the location and the date range, and,
 * when the event has a description, an embedded YouTube player cued to the event's video. Dates
 * arrive as text and are parsed and formatted with java.time only on API 26 and above; older
 * devices see the location alone. The video area is hidden first and shown again only for events
 * with a non-empty description.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.utils.YoutubeVideoIdHelper;
import cvu.hemodialivet.dal.models.communication.response.FutureEventResponseModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class FutureEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<FutureEventResponseModel> futureEventsList;

    public FutureEventsAdapter(Context context, ArrayList<FutureEventResponseModel> futureEventsList){

        this.context = context;
        this.futureEventsList = futureEventsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.future_event_item, parent, false ));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolderClass viewHolderClass = (ViewHolderClass)holder;

        final FutureEventResponseModel futureEventModel = futureEventsList.get(position);
        // Hidden up front so a recycled row does not keep an earlier event's video area; the
        // branch below sets the visibility again either way.
        viewHolderClass.videoLayout.setVisibility(View.GONE);

        String futureEventName = futureEventModel.title;
        viewHolderClass.futureEventName.setText(futureEventName);

        String futureEventLocationName = futureEventModel.location;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Parsing throws DateTimeParseException if either date is not in exactly this form,
            // for example if it has fractional seconds or a zone offset.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDateTime startDate = LocalDateTime.parse(futureEventModel.startDate, formatter);
            LocalDateTime endDate = LocalDateTime.parse(futureEventModel.endDate, formatter);

            DateTimeFormatter dayFormater = DateTimeFormatter.ofPattern("dd");
            // MMMM gives the full month name in the default locale.
            DateTimeFormatter monthFormater = DateTimeFormatter.ofPattern("MMMM");
            DateTimeFormatter yearFormater = DateTimeFormatter.ofPattern("yyyy");

            // The result reads as the location, a comma, the start day and month, a dash, then the
            // end day, month and year; only the end date contributes the year.
            futureEventLocationName = futureEventLocationName + ", " + startDate.format(dayFormater) + " " + startDate.format(monthFormater) + " - " + endDate.format(dayFormater) + " " + endDate.format(monthFormater) + " " + endDate.format(yearFormater);
            viewHolderClass.futureEventLocationName.setText(futureEventLocationName);
        } else {
            // Below API 26 java.time is not available, so the raw location is shown without dates.
            viewHolderClass.futureEventLocationName.setText(futureEventLocationName);
        }

        // Whether the video shows depends on the description, while the video id comes from path.
        if (!TextUtils.isEmpty(futureEventModel.description)){
            viewHolderClass.videoLayout.setVisibility(View.VISIBLE);
            // The callback may run after this bind has returned, once the player is ready, and it
            // uses the model captured in this call. cueVideo prepares the video at 0 seconds
            // without starting playback.
            viewHolderClass.youtubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    youTubePlayer.cueVideo(YoutubeVideoIdHelper.getYoutubeID(futureEventModel.path), 0f);
                }
            });


            viewHolderClass.videoDescription.setText(futureEventModel.description);
        } else {
            viewHolderClass.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return futureEventsList.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder{

        TextView futureEventName;
        TextView futureEventLocationName;
        TextView videoDescription;
        LinearLayout simpleEventLayout;
        LinearLayout videoLayout;
        YouTubePlayerView youtubePlayerView;


        public ViewHolderClass(View itemView) {
            super(itemView);

            futureEventName = itemView.findViewById(R.id.futureEventName);
            futureEventLocationName = itemView.findViewById(R.id.futureEventLocationName);
            videoDescription = itemView.findViewById(R.id.videoDescription);
            simpleEventLayout = itemView.findViewById(R.id.simpleEventLayout);
            videoLayout = itemView.findViewById(R.id.videoLayout);
            youtubePlayerView = itemView.findViewById(R.id.youtubePlayerView);

        }
    }
}
