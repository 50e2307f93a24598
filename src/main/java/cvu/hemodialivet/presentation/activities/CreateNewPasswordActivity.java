/*
 * Screen for choosing a new password, with two text fields and a reset button. Each field shows a
 * lock icon on its left only while it is empty, and the icon is updated after every edit. Pressing
 * the button runs validate, which marks each failing field with an error message. Only when both
 * checks pass does it start the login screen.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class CreateNewPasswordActivity extends BaseActivity {

  @BindView(R.id.newPasswordEditText)
  EditText newPasswordET;

  @BindView(R.id.confirmNewPasswordEditText)
  EditText confirmNewPasswordEt;

  @BindView(R.id.resetPasswordButton)
  Button resetPasswordButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_create_new_password);
    // Binding has to follow setContentView because the views are looked up in the layout just set,
    // and the listeners below use those bound fields.
    ButterKnife.bind(this);

    resetPasswordButton.setOnClickListener(resetPasswordListener);

    newPasswordET.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Any typed character removes the lock icon, and clearing the field brings it back.
        if (editable.toString().length() > 0) {
          newPasswordET.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          newPasswordET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_black_24dp, 0, 0, 0);
        }
      }
    });
    confirmNewPasswordEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same icon rule as the first field: the icon shows only while the text is empty.
        if (editable.toString().length() > 0) {
          confirmNewPasswordEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          confirmNewPasswordEt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_black_24dp, 0, 0, 0);
        }
      }
    });
  }

  private View.OnClickListener resetPasswordListener = new View.OnClickListener() {

    @Override
    public void onClick(View view) {
      // A failed validation keeps this screen open with the field errors showing.
      if (!validate()) {
        return;
      }
      Intent intent = new Intent(CreateNewPasswordActivity.this, LoginActivity.class);
      startActivity(intent);
    }
  };

  /**
   * Both checks always run, so both fields can show their errors at the same time. For example
   * "abc" typed twice fails only the length rule: the first field gets an error, the second has
   * its error cleared, and the result is false.
   */
  public boolean validate() {
    boolean valid = true;

    String newPassword = newPasswordET.getText().toString();
    String reEnterPassword = confirmNewPasswordEt.getText().toString();

    // Fewer than six characters, including an empty string, counts as invalid.
    if (newPassword.isEmpty() || newPassword.length() < 6) {
      newPasswordET.setError(getString(R.string.register_password_invalid));
      valid = false;
    } else {
      newPasswordET.setError(null);
    }

    // The comparison is exact and case-sensitive, and it runs even when the first password is
    // already too short.
    if (!reEnterPassword.equals(newPassword)) {
      confirmNewPasswordEt.setError(getString(R.string.register_passwords_differ));
      valid = false;
    } else {
      confirmNewPasswordEt.setError(null);
    }

    return valid;
  }
}
