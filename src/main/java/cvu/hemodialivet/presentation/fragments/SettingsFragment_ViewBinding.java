/*
 * Fills ten view fields of SettingsFragment from an inflated layout: a circular profile image and
 * its layout, name and email edit texts with their icons, reset and save buttons, and notification
 * and message switches. unbind sets the same ten fields to null so the fragment stops referencing
 * those views.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Several field names differ from their ids, for example profileImage comes from
        // profile_image and userName from userNameEditText. Renaming either side means changing
        // this lookup.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userName'", EditText.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmailEditText, "field 'userEmail'", EditText.class);
        target.resetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'resetPasswordBtn'", Button.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
        target.emailIcon = Utils.findRequiredViewAsType(source, R.id.emailIcon, "field 'emailIcon'", ImageView.class);
        target.profileImageLayout = Utils.findRequiredViewAsType(source, R.id.profile_imageLayout, "field 'profileImageLayout'", LinearLayout.class);
        // Switch here is the android.widget class, so the views under these ids must be that type
        // or a subclass.
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", Switch.class);
        target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.messageSwitch, "field 'messageSwitch'", Switch.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Guards against a second unbind, which would otherwise set already cleared fields to null
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImage = null;
        target.userName = null;
        target.userEmail = null;
        target.resetPasswordBtn = null;
        target.userIcon = null;
        target.emailIcon = null;
        target.profileImageLayout = null;
        target.notificationSwitch = null;
        target.messageSwitch = null;
        target.saveBtn = null;
    }
}
