/*
 * Looks up the new-password screen's two text fields and reset button by id under a root view and
 * stores them in the activity's fields, then nulls them on unbind. Each lookup is required, so a
 * layout lacking one of the ids fails at bind time rather than leaving a null field.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class CreateNewPasswordActivity_ViewBinding implements Unbinder {
  private CreateNewPasswordActivity target;

  public CreateNewPasswordActivity_ViewBinding(CreateNewPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewPasswordActivity_ViewBinding(CreateNewPasswordActivity target, View source) {
    this.target = target;

    target.newPasswordET = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordET'", EditText.class);
    target.confirmNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordEditText, "field 'confirmNewPasswordEt'", EditText.class);
    target.resetPasswordButton = Utils.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'resetPasswordButton'", Button.class);
  }

  @Override
  public void unbind() {
    CreateNewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordET = null;
    target.confirmNewPasswordEt = null;
    target.resetPasswordButton = null;
  }
}
