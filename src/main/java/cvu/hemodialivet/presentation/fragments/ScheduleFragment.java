/*
 * Switches between the first and second conference day by swapping a child fragment into
 * scheduleContainer and recolouring two buttons so the selected one is filled. The first day is
 * selected and shown as soon as the view is created. Each day fragment is created once and reused
 * on later taps. All swaps go through launchFragment, which uses the host activity's fragment
 * manager, so the scheduleContainer id must exist in the layout currently on screen.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class ScheduleFragment extends BaseFragment {
    @BindView(R.id.firstDayLayout)
    Button firstDayLayout;
    @BindView(R.id.secondDayLayout)
    Button secondDayLayout;

    private FirstDayFragment firstDayFragment = null;
    private SecondDayFragment secondDayFragment = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The initial state matches a first-day tap: the first button is filled with the primary
        // colour and has white text. The second button keeps whatever colours the layout gives it.
        firstDayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        firstDayLayout.setTextColor(getResources().getColor(R.color.white));
        firstDayFragment = new FirstDayFragment();
        launchFragment(firstDayFragment);

        firstDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected button gets a primary background and white text, and the other gets
                // the reverse. The second-day listener mirrors this.
                firstDayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                firstDayLayout.setTextColor(getResources().getColor(R.color.white));
                secondDayLayout.setBackgroundColor(getResources().getColor(R.color.white));
                secondDayLayout.setTextColor(getResources().getColor(R.color.colorPrimary));

                if (firstDayFragment == null) {
                    firstDayFragment = new FirstDayFragment();
                    launchFragment(firstDayFragment);
                } else {
                    launchFragment(firstDayFragment);
                }
            }
        });

        secondDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstDayLayout.setBackgroundColor(getResources().getColor(R.color.white));
                firstDayLayout.setTextColor(getResources().getColor(R.color.colorPrimary));
                secondDayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                secondDayLayout.setTextColor(getResources().getColor(R.color.white));

                if (secondDayFragment == null) {
                    secondDayFragment = new SecondDayFragment();
                    launchFragment(secondDayFragment);
                } else {
                    launchFragment(secondDayFragment);
                }
            }
        });
    }

    /**
     * Replaces whatever is in scheduleContainer with the given fragment, tagging it with its
     * simple class name, for example FirstDayFragment.
     */
    private void launchFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.scheduleContainer, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state. The cost is that the change is lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }
}
