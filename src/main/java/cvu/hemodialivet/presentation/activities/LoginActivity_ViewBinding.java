/*
 * Assigns the login screen's button, two text fields and two link texts to the activity's fields
 * by looking each one up by id under a root view, and clears all five on unbind. The one-argument
 * constructor uses the window decor view, so the content layout must be set first. Each lookup is
 * required and type-checked.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'mLoginButton'", Button.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    target.linkSignup = Utils.findRequiredViewAsType(source, R.id.link_signup, "field 'linkSignup'", TextView.class);
    target.linkForgot = Utils.findRequiredViewAsType(source, R.id.link_forgot, "field 'linkForgot'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.linkSignup = null;
    target.linkForgot = null;
  }
}
