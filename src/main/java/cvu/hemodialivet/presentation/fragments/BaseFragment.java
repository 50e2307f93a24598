/*
 * Empty parent class for fragments such as SettingsFragment; adds nothing to Fragment.
 */
package cvu.hemodialivet.presentation.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
