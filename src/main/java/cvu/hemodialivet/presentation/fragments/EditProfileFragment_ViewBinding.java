/*
 * Connects the edit-profile layout's four text fields and its save button to the matching fields
 * of an EditProfileFragment, and clears them later. The constructor finds each view by id and
 * casts it to the field's type. unbind nulls those five fields and can run only once.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  @UiThread
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    target.userFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.userFirstNameEditText, "field 'userFirstNameEditText'", EditText.class);
    target.userLastNameEditText = Utils.findRequiredViewAsType(source, R.id.userLastNameEditText, "field 'userLastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    // The save button is cast to AppCompatButton, so the view with this id in the layout must be
    // of that type or a subclass.
    target.saveProfileBtn = Utils.findRequiredViewAsType(source, R.id.saveProfileBtn, "field 'saveProfileBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // target acts as a one-shot flag: after the first unbind it is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userFirstNameEditText = null;
    target.userLastNameEditText = null;
    target.emailEditText = null;
    target.phoneNumberEditText = null;
    target.saveProfileBtn = null;
  }
}
