/*
 * Lists second-day events for one of two rooms, chosen with two radio buttons. onCreateView fills
 * the schedule list from ScheduleDataHelper with the first room's events, labels the buttons and
 * attaches a ScheduleAdapter to the recycler view. onViewCreated then adds listeners that refill
 * that same list and notify the adapter when a room is picked. The list and adapter fields are
 * shared between these two steps, so onCreateView must run first.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.utils.ScheduleDataHelper;
import cvu.hemodialivet.dal.models.communication.response.ScheduleEventResponseModel;
import cvu.hemodialivet.presentation.components.adapters.ScheduleAdapter;

import java.util.ArrayList;

public class SecondDayFragment extends BaseFragment {
    @BindView(R.id.atenaRoomBtn)
    RadioButton atenaRoomBtn;
    @BindView(R.id.pragaRoomBtn)
    RadioButton pragaRoomBtn;
    @BindView(R.id.scheduleRecyclerView)
    RecyclerView scheduleRecyclerView;

    private ArrayList<ScheduleEventResponseModel> schedule;
    private ScheduleAdapter scheduleAdapter;

    private String FIRST_DAY_PICTURE_URL = "http://server.example/Resources/21.jpg";
    private String SECOND_DAY_PICTURE_URL = "http://server.example/Resources/22.jpg";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_day_fragment, container, false);
        ButterKnife.bind(this, view);

        schedule = new ArrayList<>();

        schedule.addAll(ScheduleDataHelper.secondDayFirstRoomEvents);

        atenaRoomBtn.setChecked(true);
        // Room names are read at positions 1 and 2, so getSecondDayRoomsNames must return at least
        // three entries or get throws IndexOutOfBoundsException.
        atenaRoomBtn.setText(ScheduleDataHelper.getSecondDayRoomsNames().get(1));
        atenaRoomBtn.setTextColor(getResources().getColor(R.color.white));

        pragaRoomBtn.setChecked(false);
        pragaRoomBtn.setText(ScheduleDataHelper.getSecondDayRoomsNames().get(2));
        pragaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));

        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleAdapter = new ScheduleAdapter(getContext(), schedule);
        scheduleRecyclerView.setAdapter(scheduleAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listeners are added only after the initial setChecked calls in onCreateView, so
        // those calls do not trigger a reload. Only the change to checked acts; the callback for
        // the other button becoming unchecked is ignored.
        atenaRoomBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                atenaRoomBtn.setTextColor(getResources().getColor(R.color.white));
                pragaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The list object given to the adapter is emptied and refilled in place, then
                // notifyDataSetChanged redraws every row.
                schedule.clear();
                schedule.addAll(ScheduleDataHelper.secondDayFirstRoomEvents);
                scheduleAdapter.notifyDataSetChanged();
            }
        });

        pragaRoomBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pragaRoomBtn.setTextColor(getResources().getColor(R.color.white));
                atenaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                schedule.clear();
                schedule.addAll(ScheduleDataHelper.secondDaySecondRoomEvents);
                scheduleAdapter.notifyDataSetChanged();
            }
        });
    }
}
