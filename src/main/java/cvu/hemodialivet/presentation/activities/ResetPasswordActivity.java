/*
 * Resets a forgotten password. Once validate passes, the e-mail, code and new password go to
 * resetPassword through the shared Retrofit client, behind a loading spinner. A successful status
 * shows a toast, opens sign-in and finishes this screen. An error status toasts the server's
 * ErrorModel message and leaves the form for another attempt, and a network failure only hides the
 * spinner.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.dal.models.communication.request.ResetPasswordRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Sets a new password with the code that user/forgot-password sent, then opens the sign-in screen.
 */
public class ResetPasswordActivity extends BaseActivity {

  /**
   * These views are injected by ButterKnife.bind in onCreate and stay null before it.
   */
  @BindView(R.id.emailEditText)
  EditText emailEditText;

  @BindView(R.id.codeEditText)
  EditText codeEditText;

  @BindView(R.id.newPasswordEditText)
  EditText newPasswordEditText;

  @BindView(R.id.confirmPasswordEditText)
  EditText confirmPasswordEditText;

  @BindView(R.id.resetPasswordButton)
  Button resetPassword;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_reset_password);

    // Binding must follow setContentView, since it looks the ids up in the inflated layout.
    ButterKnife.bind(this);

    resetPassword.setOnClickListener(resetPasswordButtonListener);
  }

  private View.OnClickListener resetPasswordButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Failing fields already show their messages, so no request is made.
      if (!validate()) {
        return;
      }

      LoadingAnimationHelper.getInstance().showLoading(ResetPasswordActivity.this);
      ResetPasswordRequestModel model = new ResetPasswordRequestModel(emailEditText.getText().toString(),
              codeEditText.getText().toString(), newPasswordEditText.getText().toString());
      // The success body is never read, so the raw ResponseBody type is enough.
      ApiClient.getApiService().resetPassword(model).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          LoadingAnimationHelper.getInstance().dismissLoading(ResetPasswordActivity.this);

          if (response.isSuccessful()) {
            Toast.makeText(getApplicationContext(), "Your password has been changed", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing drops this screen, so Back from sign-in does not return to the used reset
            // form.
            finish();
          } else {
            // Error bodies need the client's converter to become an ErrorModel; a missing body
            // leaves the model null and shows no toast.
            Converter<ResponseBody, ErrorModel> errorConverter =
                    ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
            ErrorModel errorModel = null;
            try {
              if (response.errorBody() != null) {
                errorModel = errorConverter.convert(response.errorBody());
              }
            } catch (Exception e) {
              // An unparsable body falls back to a generic message.
              e.printStackTrace();
              errorModel = new ErrorModel("Unexpected error", 9);
            }

            if (errorModel != null) {
              Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
            }
          }
        }

        // No message is shown on a failed connection, and the typed values stay.
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          LoadingAnimationHelper.getInstance().dismissLoading(ResetPasswordActivity.this);
        }
      });
    }
  };

  /**
   * Same password rules as sign-up, plus a non-empty code whose form is left to the server. Worked
   * case: code "wrong" with password "short" fails only the password rule, since five characters
   * are under six.
   */
  public boolean validate() {
    boolean result = true;

    String email = emailEditText.getText().toString();
    String code = codeEditText.getText().toString();
    String newPassword = newPasswordEditText.getText().toString();

    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      // Reuses the login screen's invalid-address message.
      emailEditText.setError(getString(R.string.login_username_invalid));
      result = false;
    } else {
      emailEditText.setError(null);
    }

    if (code.isEmpty()) {
      codeEditText.setError(getString(R.string.confirm_code_invalid));
      result = false;
    } else {
      codeEditText.setError(null);
    }

    if (newPassword.length() < 6) {
      newPasswordEditText.setError(getString(R.string.register_password_invalid));
      result = false;
    } else {
      newPasswordEditText.setError(null);
    }

    if (!confirmPasswordEditText.getText().toString().equals(newPassword)) {
      confirmPasswordEditText.setError(getString(R.string.register_passwords_differ));
      result = false;
    } else {
      confirmPasswordEditText.setError(null);
    }

    return result;
  }
}
