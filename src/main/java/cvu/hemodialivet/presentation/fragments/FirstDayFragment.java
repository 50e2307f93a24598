/*
 * Shows the first day's schedule for one of two rooms, chosen with two radio buttons. The list
 * starts with the first room's events. Checking either button recolours both buttons and refills
 * the single backing list from the matching ScheduleDataHelper collection. The adapter is then
 * notified so it redraws from that same list.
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

public class FirstDayFragment extends BaseFragment {

  @BindView(R.id.atenaRoomBtn)
  RadioButton atenaRoomBtn;
  @BindView(R.id.pragaRoomBtn)
  RadioButton pragaRoomBtn;
  @BindView(R.id.scheduleRecyclerView)
  RecyclerView scheduleRecyclerView;

  /**
   * This is the same list object the adapter was built with. It is changed in place and never
   * reassigned, so the adapter always sees its contents.
   */
  private ArrayList<ScheduleEventResponseModel> schedule;
  private ScheduleAdapter scheduleAdapter;

  private String FIRST_DAY_PICTURE_URL = "http://media.example/Resources/11.jpg";
  private String SECOND_DAY_PICTURE_URL = "http://media.example/Resources/12.jpg";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.first_day_fragment, container, false);
    ButterKnife.bind(this, view);

    schedule = new ArrayList<>();

    // The opening state matches atenaRoomBtn being checked: the first room's events.
    schedule.addAll(ScheduleDataHelper.firstDayFirstRoomEvents);

    atenaRoomBtn.setChecked(true);
    // The room names are read at indices 1 and 2, so getFirstDayRoomsNames must return at least
    // three entries. Index 0 is not used here.
    atenaRoomBtn.setText(ScheduleDataHelper.getFirstDayRoomsNames().get(1));
    atenaRoomBtn.setTextColor(getResources().getColor(R.color.white));
    pragaRoomBtn.setChecked(false);
    pragaRoomBtn.setText(ScheduleDataHelper.getFirstDayRoomsNames().get(2));
    pragaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));

    // The layout manager and adapter are set once. Switching rooms only changes the list contents.
    scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    scheduleAdapter = new ScheduleAdapter(getContext(), schedule);
    scheduleRecyclerView.setAdapter(scheduleAdapter);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The listeners are attached in onViewCreated, after the setChecked calls in onCreateView, so
    // the initial state does not trigger them.
    atenaRoomBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      // Each listener acts only when its own button becomes checked; an uncheck event is ignored.
      if (isChecked) {
        atenaRoomBtn.setTextColor(getResources().getColor(R.color.white));
        pragaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Clearing before addAll replaces the list instead of appending. notifyDataSetChanged then
        // makes the adapter redraw every row.
        schedule.clear();
        schedule.addAll(ScheduleDataHelper.firstDayFirstRoomEvents);
        scheduleAdapter.notifyDataSetChanged();
      }
    });

    pragaRoomBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      if (isChecked) {
        pragaRoomBtn.setTextColor(getResources().getColor(R.color.white));
        atenaRoomBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        schedule.clear();
        schedule.addAll(ScheduleDataHelper.firstDaySecondRoomEvents);
        scheduleAdapter.notifyDataSetChanged();
      }
    });
  }
}
