/*
 * Fragment that inflates and returns the abstratcs_empty_view_fragment layout with no further
 * logic. CategoriesFragment launches it when the abstracts download fails or returns no body.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cvu.hemodialivet.R;

public class AbstratcsEmptyViewFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.abstratcs_empty_view_fragment, container, false);
        return rootView;
    }
}
