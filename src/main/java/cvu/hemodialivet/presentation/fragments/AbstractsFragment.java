/*
 * Fragment that only inflates the abstracts_fragment layout and returns it. It adds no behaviour
 * after the view is created, so the screen shows just what that layout holds.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cvu.hemodialivet.R;

public class AbstractsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.abstracts_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
