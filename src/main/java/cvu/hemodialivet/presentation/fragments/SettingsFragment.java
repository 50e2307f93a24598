/*
 * Inflates the settings screen and binds, with ButterKnife, its profile picture, name and e-mail
 * fields, icons, two switches and two buttons. No listeners or values are set here, so the screen
 * shows only what its layout defines.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.profile_image) CircleImageView profileImage;
    @BindView(R.id.userNameEditText) EditText userName;
    @BindView(R.id.userEmailEditText) EditText userEmail;
    @BindView(R.id.resetPasswordButton) Button resetPasswordBtn;
    @BindView(R.id.userIcon) ImageView userIcon;
    @BindView(R.id.emailIcon) ImageView emailIcon;
    @BindView(R.id.profile_imageLayout) LinearLayout profileImageLayout;
    @BindView(R.id.notificationSwitch) Switch notificationSwitch;
    @BindView(R.id.messageSwitch) Switch messageSwitch;
    @BindView(R.id.saveButton) Button saveBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binds against the inflated view, because the fragment has no view of its own until
        // onCreateView returns it.
        ButterKnife.bind(this, view);
        return view;
    }
}
