/*
 * Offers two entries, the pre-congress programme and the congress schedule. Each entry opens
 * another fragment in the container this fragment was inflated into. The click listeners are
 * attached in onCreateView right after binding, and they capture the container argument for
 * MainActivity.launchFragment.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.presentation.activities.MainActivity;

public class PreScheduleFragment extends BaseFragment {
    @BindView(R.id.preCongressLayout)
    LinearLayout preCongressLayout;
    @BindView(R.id.congressLayout)
    LinearLayout congressLayout;

    private ScheduleFragment scheduleFragment = null;
    private PreCongressFragment preCongressFragment = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pre_schedule_fragment, container, false);
        ButterKnife.bind(this, view);

        // A new PreCongressFragment is built on every tap, so its view and page load are created
        // again each time.
        preCongressLayout.setOnClickListener(v -> {
            preCongressFragment = new PreCongressFragment();
            MainActivity.launchFragment(preCongressFragment, null, container);
        });

        congressLayout.setOnClickListener(v -> {
            // The ScheduleFragment is created on the first tap only. Later taps launch that same
            // instance, which is kept for the lifetime of this fragment object.
            if (scheduleFragment == null) {
                scheduleFragment = new ScheduleFragment();
                MainActivity.launchFragment(scheduleFragment, null, container);
            } else {
                MainActivity.launchFragment(scheduleFragment, null, container);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
