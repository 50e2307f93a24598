/*
 * Collects the sign-up form and checks every field locally with validate; only when all of them
 * pass does it send a RegisterRequestModel through the shared Retrofit client. A loading spinner
 * covers the request, and both callbacks dismiss it. On a successful status the typed e-mail and
 * password are stored, and the confirm screen opens with the e-mail as its "email" extra. On an
 * error status the server's ErrorModel message is shown as a toast, and on a network failure
 * nothing is shown.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.dal.models.communication.request.RegisterRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.RegisterResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Creates an account. The server sends an activation code, so on success the login is kept for
 * ConfirmSecurityCodeActivity, which signs the new user in once the code is confirmed.
 */
public class RegisterActivity extends BaseActivity {

  /**
   * Looked up by id in onCreate rather than bound by ButterKnife, so they are null until then.
   */
  EditText firstNameEditText;
  EditText lastNameEditText;
  EditText emailEditText;
  EditText phoneNumberEditText;
  EditText passwordEditText;
  EditText confirmPasswordEditText;
  Button registerButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_register);

    firstNameEditText = findViewById(R.id.userFirstNameEditText);
    lastNameEditText = findViewById(R.id.userLastNameEditText);
    emailEditText = findViewById(R.id.emailEditText);
    phoneNumberEditText = findViewById(R.id.phoneNumberEditText);
    passwordEditText = findViewById(R.id.passwordEditText);
    confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText);
    registerButton = findViewById(R.id.registerButton);

    registerButton.setOnClickListener(registerButtonListener);
  }

  private View.OnClickListener registerButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // validate has already put error text on each failing field, so the request is skipped.
      if (!validate()) {
        return;
      }

      // The e-mail field fills username; the model is final so the callback reuses the same
      // username and password instead of rereading fields the user may have edited.
      final RegisterRequestModel model = new RegisterRequestModel();
      model.firstName = firstNameEditText.getText().toString();
      model.lastName = lastNameEditText.getText().toString();
      model.username = emailEditText.getText().toString();
      model.phoneNumber = phoneNumberEditText.getText().toString();
      model.password = passwordEditText.getText().toString();
      model.confirmPassword = confirmPasswordEditText.getText().toString();

      // Retrofit hands results to the main thread through the client's callback executor, so
      // dismissing the spinner and touching views in the callbacks happens on the UI thread.
      LoadingAnimationHelper.getInstance().showLoading(RegisterActivity.this);
      ApiClient.getApiService().register(model).enqueue(new Callback<RegisterResponseModel>() {
        @Override
        public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
          LoadingAnimationHelper.getInstance().dismissLoading(RegisterActivity.this);

          if (response.isSuccessful()) {
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .storeUserLoginModel(new LoginRequestModel(model.username, model.password));
            Intent intent = new Intent(RegisterActivity.this, ConfirmSecurityCodeActivity.class);
            // ConfirmSecurityCodeActivity fills its e-mail field from this extra, as AccountTest
            // checks.
            intent.putExtra("email", model.username);
            startActivity(intent);
          } else {
            // The call does not convert the error body itself, so the client's Gson converter is
            // asked for an ErrorModel here.
            Converter<ResponseBody, ErrorModel> errorConverter =
                    ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
            ErrorModel errorModel = null;
            try {
              // With no error body the model stays null and no toast appears.
              if (response.errorBody() != null) {
                errorModel = errorConverter.convert(response.errorBody());
              }
            } catch (Exception e) {
              // A body the converter cannot parse still yields a generic message to show.
              e.printStackTrace();
              errorModel = new ErrorModel("Unexpected error", 9);
            }

            if (errorModel != null) {
              Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
            }
          }
        }

        // A failed connection only hides the spinner; the form keeps its text for another try.
        @Override
        public void onFailure(Call<RegisterResponseModel> call, Throwable t) {
          LoadingAnimationHelper.getInstance().dismissLoading(RegisterActivity.this);
        }
      });
    }
  };

  /**
   * Checks every field without stopping at the first failure, so all messages show at once, and
   * clears the error of each field that now passes. For example, "ioana@" fails the address
   * pattern and an empty first name fails its check, so the result is false.
   */
  public boolean validate() {
    boolean valid = true;

    String email = emailEditText.getText().toString();
    String phoneNumber = phoneNumberEditText.getText().toString();
    String password = passwordEditText.getText().toString();

    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      emailEditText.setError(getString(R.string.register_username_invalid));
      valid = false;
    } else {
      emailEditText.setError(null);
    }

    if (firstNameEditText.getText().toString().isEmpty()) {
      firstNameEditText.setError(getString(R.string.register_first_name_invalid));
      valid = false;
    } else {
      firstNameEditText.setError(null);
    }

    if (lastNameEditText.getText().toString().isEmpty()) {
      lastNameEditText.setError(getString(R.string.register_last_name_invalid));
      valid = false;
    } else {
      lastNameEditText.setError(null);
    }

    // "0712345678" passes the phone pattern; "phone" does not.
    if (phoneNumber.isEmpty() || !Patterns.PHONE.matcher(phoneNumber).matches()) {
      phoneNumberEditText.setError(getString(R.string.register_phone_invalid));
      valid = false;
    } else {
      phoneNumberEditText.setError(null);
    }

    // At least six characters: "12345" fails, "123456" passes.
    if (password.length() < 6) {
      passwordEditText.setError(getString(R.string.register_password_invalid));
      valid = false;
    } else {
      passwordEditText.setError(null);
    }

    // Compared with the password as typed, even when that password failed its own length check.
    if (!confirmPasswordEditText.getText().toString().equals(password)) {
      confirmPasswordEditText.setError(getString(R.string.register_passwords_differ));
      valid = false;
    } else {
      confirmPasswordEditText.setError(null);
    }

    return valid;
  }
}
