/*
 * Screen that asks for an email address and requests a password reset from the server. A click
 * validates the address, shows a loading overlay and enqueues an asynchronous call, and each
 * callback dismisses the overlay first. A successful response moves on to the reset-password
 * screen. An error response is decoded into an ErrorModel whose message is shown as a toast, and a
 * network failure shows a connection toast.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {

  @BindView(R.id.confirmEmailEditText)
  EditText confirmEmail;

  @BindView(R.id.resetPasswordButton)
  Button resetPassword;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_forgot_password);

    ButterKnife.bind(this);

    confirmEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The account icon shows only while the field is empty.
        if (editable.toString().length() > 0) {
          confirmEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          confirmEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_account_circle_black_24dp, 0, 0, 0);
        }
      }
    });

    resetPassword.setOnClickListener(resetPasswordButtonListener);

  }

  private View.OnClickListener resetPasswordButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Invalid addresses never reach the network; the field shows its error instead.
      if (!validate()) {
        return;
      }

      // The overlay is shown before enqueueing so that it covers the whole request, and both
      // callback paths below dismiss it.
      LoadingAnimationHelper.getInstance().showLoading(ForgotPasswordActivity.this);
      Call<ResponseBody> call = ApiClient.getApiService().forgotPassword(confirmEmail.getText().toString());
      // enqueue returns at once. By Retrofit's Android default the callbacks run later on the main
      // thread, which is why they can show toasts and start activities directly.
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          LoadingAnimationHelper.getInstance().dismissLoading(ForgotPasswordActivity.this);

          if (response.isSuccessful()) {
            Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
            startActivity(intent);
          } else {
            // The error body is parsed with the client's own converter for ErrorModel, so its
            // format must match what that converter reads.
            Converter<ResponseBody, ErrorModel> errorConverter =
                    ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
            ErrorModel errorModel = null;
            try {
              // With no error body, errorModel stays null and the user sees no message at all.
              if (response.errorBody() != null) {
                errorModel = errorConverter.convert(response.errorBody());
              }
            } catch (Exception e) {
              // A body that can't be parsed is replaced by a generic model, so the user still gets
              // a toast.
              e.printStackTrace();
              errorModel = new ErrorModel("Unexpected error", 9);
            }

            if (errorModel != null) {
              Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          LoadingAnimationHelper.getInstance().dismissLoading(ForgotPasswordActivity.this);
          // Reached when no HTTP response arrives at all, as opposed to an error status, which
          // goes to onResponse.
          Toast.makeText(getApplicationContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
        }
      });
    }
  };

  public boolean validate() {
    boolean result = true;

    String email = confirmEmail.getText().toString();

    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      confirmEmail.setError(getString(R.string.login_username_invalid));
      result = false;
    } else {
      confirmEmail.setError(null);
    }

    return result;
  }
}
