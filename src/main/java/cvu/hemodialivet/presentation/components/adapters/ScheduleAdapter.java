/*
 * Binds schedule events to rows that show a time range, a title and an optional description in a
 * collapsible section, with row headers striped in two colors. Expansion state lives in each
 * event's expanded flag in the shared list, not in the views. A tap flips that flag,
 * changeStateOfItemsInLayout clears it on every other event, and notifyDataSetChanged rebinds all
 * rows so each row follows its flag.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.communication.response.ScheduleEventResponseModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ScheduleEventResponseModel> schedule;

    public ScheduleAdapter(Context context, ArrayList<ScheduleEventResponseModel> schedule ) {
        this.context = context;
        this.schedule = schedule;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolderClass viewHolderClass = (ViewHolderClass) holder;

        ScheduleEventResponseModel scheduleEventResponseModel = schedule.get(position);

        // Reformatting uses java.time, which needs API 26; below that, this method leaves the date
        // text as it was. Both dates must match the yyyy-MM-dd'T'HH:mm:ss pattern, or parse
        // throws. For example, an event from 09:05:00 to 10:30:00 shows 09:05 - 10:30.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDateTime startDate = LocalDateTime.parse(scheduleEventResponseModel.startDate, df);
            LocalDateTime endDate = LocalDateTime.parse(scheduleEventResponseModel.endDate, df);

            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
            String startDateFinal = startDate.format(dtf);
            String endDateFinal = endDate.format(dtf);

            String formattedDate = startDateFinal + " - " + endDateFinal;
            viewHolderClass.scheduleDate.setText(formattedDate);
        }

        viewHolderClass.introducerName.setText(scheduleEventResponseModel.title);

        // With a description, the title is plain and the info icon shows. Without one, the title
        // turns bold italic, the icon is removed and the text is cleared, so a recycled row keeps
        // no other event's description.
        if(scheduleEventResponseModel.description != null) {
            viewHolderClass.eventDescription.setText(scheduleEventResponseModel.description);
            viewHolderClass.introducerName.setTypeface(null, Typeface.NORMAL);
            viewHolderClass.infoIconIV.setVisibility(View.VISIBLE);
        }
        else {
            viewHolderClass.eventDescription.setText("");
            viewHolderClass.introducerName.setTypeface(null, Typeface.BOLD_ITALIC);
            viewHolderClass.infoIconIV.setVisibility(View.GONE);
        }

        // Stripes by index: positions 0, 2 and 4 get the even color, and 1, 3 and 5 get the odd
        // color.
        if (position % 2 == 0) {
            viewHolderClass.dateLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_item_even_header));
            viewHolderClass.nameLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_item_even_header));
        } else {
            viewHolderClass.dateLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_item_odd_header));
            viewHolderClass.nameLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_item_odd_header));
        }

        // Both states are set on every bind, because a recycled holder may still show the previous
        // row's open section.
        if(scheduleEventResponseModel.expanded) {
            viewHolderClass.expandableLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolderClass.expandableLayout.setVisibility(View.GONE);
        }

        // Only events with a description can be expanded; expanding one collapses the others
        viewHolderClass.scheduleParentLayout.setOnClickListener(v -> {
            if(scheduleEventResponseModel.description != null) {
                if (scheduleEventResponseModel.expanded) {
                    // Collapsing clears only this event's flag, which is read back from the list
                    // by the holder's layout position at click time.
                    schedule.get(viewHolderClass.getLayoutPosition()).expanded = false;
                } else {
                    schedule.get(viewHolderClass.getLayoutPosition()).expanded = true;
                    // Expanding sets the flag, then passes the same event and index so every other
                    // event is collapsed, leaving exactly one open.
                    changeStateOfItemsInLayout(schedule.get(viewHolderClass.getLayoutPosition()), viewHolderClass.getLayoutPosition());
                }

                // Only the flags changed, not the views, so a full rebind is needed for the opened
                // and closed rows to redraw.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return schedule.size();
    }

    /**
     * Caches every view of a schedule row once, at inflation, so binds do not search the layout
     * again.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {

        LinearLayout dateLayout;
        RelativeLayout nameLayout;
        LinearLayout scheduleParentLayout;
        LinearLayout expandableLayout;
        TextView scheduleDate;
        TextView introducerName;
        TextView eventDescription;

        ImageView infoIconIV;

        private ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            dateLayout = itemView.findViewById(R.id.dateLayout);
            nameLayout = itemView.findViewById(R.id.nameLayout);
            scheduleParentLayout = itemView.findViewById(R.id.scheduleParentLayout);
            expandableLayout = itemView.findViewById(R.id.descriptionExpandableLayout);
            scheduleDate = itemView.findViewById(R.id.scheduleDate);
            introducerName = itemView.findViewById(R.id.introducerName);
            eventDescription = itemView.findViewById(R.id.eventDescription);
            infoIconIV = itemView.findViewById(R.id.infoIconIV);
        }
    }

    /**
     * Sets expanded on the given event at index position and clears it on every other entry. For
     * example, with index 2 open, tapping index 0 leaves 0 true and 1 and 2 false.
     */
    private void changeStateOfItemsInLayout(ScheduleEventResponseModel scheduleEventResponseModel, int position) {
        for(int i=0; i< schedule.size(); i++) {
            if(i == position)
                scheduleEventResponseModel.expanded = true;
            else
                schedule.get(i).expanded = false;
        }
    }
}
