/*
 * Screen where a user enters an email and the emailed security code to activate an account, or
 * asks for a new code. Confirming validates both fields, posts the activation request, and on
 * success logs in with the login model kept in shared preferences, saves the returned token and
 * expiry, and opens MainActivity. Each network call shows a loading animation before enqueueing
 * and dismisses it first in its callbacks. Failed responses are decoded into ErrorModel through
 * the Retrofit client's converter and shown as toasts.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.ActivateAccountRequestModel;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.LoginResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ConfirmSecurityCodeActivity extends BaseActivity {

    @BindView(R.id.confirmEmail)
    EditText confirmEmail;

    @BindView(R.id.confirmSecurityCodeEditText)
    EditText confirmSecurityCodeEditText;

    @BindView(R.id.confirmCodeButton)
    Button confirmCodeButton;

    @BindView(R.id.resendCodeBtn)
    Button resendCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any toast helper from BaseActivity can read it.
        mContext = this;
        setContentView(R.layout.activity_confirm_security_code);
        ButterKnife.bind(this);

        // An email passed in the launch intent's extras fills the field; without extras it starts
        // empty.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String email = bundle.getString("email");
            confirmEmail.setText(email);
        }

        // Both listeners are fields initialised before onCreate runs, so they are ready to attach
        // here.
        confirmCodeButton.setOnClickListener(confirmCodeListener);
        resendCodeBtn.setOnClickListener(resendSecurityCodeListener);

        // Shows the security icon only while the field is empty and removes it once any text is
        // typed.
        confirmEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().length() > 0){
                    confirmEmail.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }else{
                    confirmEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_security_black_24dp,0,0,0);
                }
            }
        });

        // Same icon toggle for the code field.
        confirmSecurityCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().length() > 0){
                    confirmSecurityCodeEditText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }else{
                    confirmSecurityCodeEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_security_black_24dp,0,0,0);
                }
            }
        });
    }

    private View.OnClickListener confirmCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Invalid input stops here with field errors set and no request sent.
            if(!validate()){
                return;
            }

            LoadingAnimationHelper.getInstance().showLoading(ConfirmSecurityCodeActivity.this);
            // The email field goes out as the username and the typed code as the activation code.
            ActivateAccountRequestModel activateAccountRequestModel = new ActivateAccountRequestModel(confirmEmail.getText().toString(), confirmSecurityCodeEditText.getText().toString());

            ApiClient.getApiService().activate(activateAccountRequestModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
                    if(response.isSuccessful()){

                        // The activation body is ignored; login uses the request model saved
                        // earlier in preferences, which this screen does not write.
                        LoginRequestModel loginRequestModel = SharedPreferencesHelper.getInstance(getApplicationContext()).retrieveUserLoginModel();

                        // login shows its own loading animation, since the activation one was just
                        // dismissed.
                        login(loginRequestModel);


                    }else{
                        // Error decoding: a body that converts supplies the toast text; a
                        // conversion exception becomes the fixed "Unexpected error" model with
                        // code 9; a null error body leaves errorModel null and the generic message
                        // is shown.
                        ErrorModel errorModel = null;
                        Converter<ResponseBody, ErrorModel> errorConverter = ApiClient.getClient().responseBodyConverter(ErrorModel.class,ErrorModel.class.getAnnotations());
                        try {
                            if(response.errorBody()!=null) {
                                errorModel = errorConverter.convert(response.errorBody());
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            errorModel = new ErrorModel("Unexpected error", 9);
                        }
                        if(errorModel != null) {
                            Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
                    // Reached when no response arrived at all, so the connection-failed string is
                    // shown instead of a server message.
                    Toast.makeText(getApplicationContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
                }
            });

        }
    };

    private View.OnClickListener resendSecurityCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only checks that the email is non-empty; unlike validate, it does not check the
            // address format.
            if(TextUtils.isEmpty(confirmEmail.getText().toString())){
                confirmEmail.setError(getString(R.string.login_username_invalid));
                return;
            }else{
                confirmEmail.setError(null);
            }

            LoadingAnimationHelper.getInstance().showLoading(ConfirmSecurityCodeActivity.this);
            // The raw email text is sent as the only parameter of the resend request.
            ApiClient.getApiService().resendActivationCode(confirmEmail.getText().toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
                    if(response.isSuccessful()){
                        Toast.makeText(getApplicationContext(), "Verify your email to get the new security code", Toast.LENGTH_SHORT).show();
                    }else{
                        ErrorModel errorModel = null;
                        Converter<ResponseBody, ErrorModel> errorConverter = ApiClient.getClient().responseBodyConverter(ErrorModel.class,ErrorModel.class.getAnnotations());
                        try {
                            if(response.errorBody()!=null) {
                                errorModel = errorConverter.convert(response.errorBody());
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            errorModel = new ErrorModel("Unexpected error", 9);
                        }


                        // Unlike the other handlers, a null error body here shows no message.
                        if(errorModel != null) {
                            Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only dismisses the animation, with no message.
                    LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
                }
            });
        }
    };

    /**
     * Checks both fields before returning so both errors can show at once; the email must be
     * non-empty and match Android's email pattern, the code only non-empty.
     */
    public boolean validate() {
        boolean valid = true;

        String email = confirmEmail.getText().toString();
        String securityCode = confirmSecurityCodeEditText.getText().toString();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            confirmEmail.setError(getString(R.string.login_username_invalid));
            valid = false;
        } else {
            confirmEmail.setError(null);
        }

        if (securityCode.isEmpty()) {
            confirmSecurityCodeEditText.setError(getString(R.string.confirm_code_invalid));
            valid = false;
        } else {
            confirmSecurityCodeEditText.setError(null);
        }

        return valid;
    }

    /**
     * Second step after activation: on success saves the access token and expiry string through
     * SharedPreferencesHelper, then replaces this screen with MainActivity.
     */
    private void login(LoginRequestModel loginRequestModel){

        LoadingAnimationHelper.getInstance().showLoading(this);
        ApiClient.getApiService().login(loginRequestModel).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
                if (response.isSuccessful()) {
                    LoginResponseModel loginResponseModel = response.body();
                    // A successful response with no body does nothing beyond dismissing the
                    // animation.
                    if (loginResponseModel != null) {
                        String tokenComponent = loginResponseModel.getAccess_Token();
                        String expiresDate = loginResponseModel.getExpires();

                        SharedPreferencesHelper.getInstance(ConfirmSecurityCodeActivity.this).storeTokenComponent(tokenComponent);
                        SharedPreferencesHelper.getInstance(ConfirmSecurityCodeActivity.this).storeExpiresDate(expiresDate);

                        Intent intent = new Intent(ConfirmSecurityCodeActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so back from
                        // MainActivity does not return here.
                        finish();
                    }
                } else {
                    // Same decoding and fallbacks as the activation error path.
                    ErrorModel errorModel = null;
                    Converter<ResponseBody, ErrorModel> errorConverter = ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
                    try {
                        if(response.errorBody()!=null) {
                            errorModel = errorConverter.convert(response.errorBody());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorModel = new ErrorModel("Unexpected error", 9);
                    }
                    if (errorModel != null) {
                        Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // A network failure only dismisses the animation; the user stays here with no
                // message.
                LoadingAnimationHelper.getInstance().dismissLoading(ConfirmSecurityCodeActivity.this);
            }
        });
    }
}
