/*
 * Finds the security-code screen's email field, code field and two buttons by id under a root view
 * and stores them in a ConfirmSecurityCodeActivity's fields, then clears them again on unbind. The
 * one-argument constructor uses the activity's window decor view as that root, so the content
 * layout must already be set. Each lookup is required and type-checked.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class ConfirmSecurityCodeActivity_ViewBinding implements Unbinder {
  private ConfirmSecurityCodeActivity target;

  public ConfirmSecurityCodeActivity_ViewBinding(ConfirmSecurityCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSecurityCodeActivity_ViewBinding(ConfirmSecurityCodeActivity target, View source) {
    this.target = target;

    target.confirmEmail = Utils.findRequiredViewAsType(source, R.id.confirmEmail, "field 'confirmEmail'", EditText.class);
    target.confirmSecurityCodeEditText = Utils.findRequiredViewAsType(source, R.id.confirmSecurityCodeEditText, "field 'confirmSecurityCodeEditText'", EditText.class);
    target.confirmCodeButton = Utils.findRequiredViewAsType(source, R.id.confirmCodeButton, "field 'confirmCodeButton'", Button.class);
    target.resendCodeBtn = Utils.findRequiredViewAsType(source, R.id.resendCodeBtn, "field 'resendCodeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmSecurityCodeActivity target = this.target;
    // Clearing target before the fields marks this binding as spent, so a second unbind throws
    // instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmEmail = null;
    target.confirmSecurityCodeEditText = null;
    target.confirmCodeButton = null;
    target.resendCodeBtn = null;
  }
}
