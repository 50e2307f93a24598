/*
 * Login screen and entry gate. On create it checks the stored session: if the session has not
 * expired, it goes straight to the main screen and finishes; otherwise it sets up icon-toggling
 * text watchers and three click handlers. The login handler validates the input, disables the
 * button, shows a loading overlay and posts the credentials asynchronously. A success stores the
 * returned token and expiry and opens the main screen. An inactive-account error stores the
 * credentials and opens code confirmation, and a wrong-credentials error shows the server's
 * message.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.LoginResponseModel;
import cvu.hemodialivet.dal.models.view.Constants;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

  private static final String LOG_TAG = "[Hemodialivet]::" + LoginActivity.class.getSimpleName();

  @BindView(R.id.loginButton)
  Button mLoginButton;

  @BindView(R.id.usernameEditText)
  EditText mUsernameEditText;

  @BindView(R.id.passwordEditText)
  EditText mPasswordEditText;

  @BindView(R.id.link_signup)
  TextView linkSignup;

  @BindView(R.id.link_forgot)
  TextView linkForgot;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_login);

    ButterKnife.bind(this);

    // With an unexpired session none of the listeners below are attached, because the activity
    // finishes right away.
    if (!(SharedPreferencesHelper.getInstance(this).isSessionExpire())) {
      Intent i = new Intent(this, MainActivity.class);
      startActivity(i);
      finish();
    } else {
      mUsernameEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
          // Each field shows its icon only while it is empty; the first typed character hides it.
          if (editable.toString().length() > 0) {
            mUsernameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          } else {
            mUsernameEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_account_circle_black_24dp, 0, 0, 0);
          }
        }
      });

      mPasswordEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
          if (editable.toString().length() > 0) {
            mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          } else {
            mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_black_24dp, 0, 0, 0);
          }
        }
      });

      mLoginButton.setOnClickListener(loginButtonListener);

      linkSignup.setOnClickListener(linkSignupListener);

      linkForgot.setOnClickListener(linkForgotListener);
    }
  }

  private View.OnClickListener loginButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Invalid input gets both the per-field errors set by validate and a general toast, and no
      // request is made.
      if (!validate()) {
        showToastOnUIThread(getString(R.string.login_credentials_invalid), Toast.LENGTH_LONG);
        return;
      }
      // Disabling the button before the call blocks duplicate submissions. Both callbacks
      // re-enable it at their end.
      mLoginButton.setEnabled(false);
      LoadingAnimationHelper.getInstance().showLoading(LoginActivity.this);

      // The model is final because the callback reads it again on the inactive-account path.
      final LoginRequestModel model =
              new LoginRequestModel(mUsernameEditText.getText().toString(), mPasswordEditText.getText().toString());
      Call<LoginResponseModel> call = ApiClient.getApiService().login(model);
      call.enqueue(new Callback<LoginResponseModel>() {
        @Override
        public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
          LoadingAnimationHelper.getInstance().dismissLoading(LoginActivity.this);
          if (response.isSuccessful()) {
            LoginResponseModel result = response.body();
            // A successful response with no body does nothing here except re-enable the button.
            if (result != null) {
              String tokenComponent = result.getAccess_Token();
              String expiresDate = result.getExpires();
              // The token and its expiry string are stored as returned; neither is parsed or
              // checked here.
              SharedPreferencesHelper.getInstance(LoginActivity.this).storeTokenComponent(tokenComponent);
              SharedPreferencesHelper.getInstance(LoginActivity.this).storeExpiresDate(expiresDate);
              Intent i = new Intent(LoginActivity.this, MainActivity.class);
              startActivity(i);
              finish();
            }
          } else {
            // error response
            Converter<ResponseBody, ErrorModel> errorConverter = ApiClient.getClient()
                    .responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
            // Stays null when there is no error body, which leads to the generic server-error
            // toast below. A body that fails to parse is replaced by a generic model instead.
            ErrorModel errorModel = null;
            try {
              if (response.errorBody() != null) {
                errorModel = errorConverter.convert(response.errorBody());
              }
            } catch (Exception e) {
              e.printStackTrace();
              errorModel = new ErrorModel("Unexpected error", 9);
            }


            if (errorModel != null) {
              // Only these two codes are acted on; any other code produces no message.
              if (errorModel.code == Constants.ACCOUNT_INACTIVE) {
                Intent intent = new Intent(LoginActivity.this, ConfirmSecurityCodeActivity.class);
                // The entered email is passed as the "email" extra and the request model is saved
                // through SharedPreferencesHelper. Unlike the success path, this activity is not
                // finished.
                intent.putExtra("email", mUsernameEditText.getText().toString());
                SharedPreferencesHelper.getInstance(getApplicationContext()).storeUserLoginModel(model);
                startActivity(intent);
              } else if (errorModel.code == Constants.WRONG_CREDENTIALS) {
                Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
              }
            } else {
              Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
            }
          }
          // Runs after every response, including a success where finish has already been called.
          mLoginButton.setEnabled(true);
        }

        @Override
        public void onFailure(Call<LoginResponseModel> call, Throwable t) {
          // On a connection failure the overlay is dismissed, a toast is shown and the button is
          // re-enabled so the user can retry.
          LoadingAnimationHelper.getInstance().dismissLoading(LoginActivity.this);
          Toast.makeText(getApplicationContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
          mLoginButton.setEnabled(true);
        }
      });
    }
  };

  private View.OnClickListener linkSignupListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Opens registration on top of this screen without finishing it.
      Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
      startActivity(intent);
    }
  };

  private View.OnClickListener linkForgotListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Opens the forgot-password screen on top of this one, which stays in the back stack.
      Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
      startActivity(intent);
    }
  };


  public boolean validate() {
    boolean result = true;

    String username = mUsernameEditText.getText().toString();
    String password = mPasswordEditText.getText().toString();

    if (username.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
      mUsernameEditText.setError(getString(R.string.login_username_invalid));
      result = false;
    } else {
      mUsernameEditText.setError(null);
    }

    if (password.isEmpty() || password.length() < 6) {
      mPasswordEditText.setError(getString(R.string.login_password_invalid));
      result = false;
    } else {
      mPasswordEditText.setError(null);
    }

    return result;
  }
}
