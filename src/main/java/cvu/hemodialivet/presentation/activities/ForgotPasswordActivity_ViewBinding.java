/*
 * Finds the forgot-password screen's email field and reset button by id under a root view, assigns
 * them to the activity, and clears them on unbind. The single-argument constructor roots the
 * lookup at the activity's decor view, so it must run after the layout is set.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.confirmEmail = Utils.findRequiredViewAsType(source, R.id.confirmEmailEditText, "field 'confirmEmail'", EditText.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'resetPassword'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmEmail = null;
    target.resetPassword = null;
  }
}
