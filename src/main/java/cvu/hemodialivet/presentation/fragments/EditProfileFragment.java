/*
 * Lets a signed-in user see and edit their profile. When the view is built, the fragment checks
 * the stored session. If the session is valid, it fetches the profile with the saved token and
 * fills the four text fields. If the session has expired, it shows a message, opens the login
 * screen and finishes the host activity. The save button repeats that check, runs validate, and
 * then sends an update request. When the update succeeds, the categories screen replaces this one
 * in the container kept from onCreateView. Each request shows a loading animation that its
 * callbacks dismiss on every outcome.
 */
package cvu.hemodialivet.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.UpdateProfileRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.ProfileResponseModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class EditProfileFragment extends BaseFragment {

    @BindView(R.id.userFirstNameEditText)
    EditText userFirstNameEditText;
    @BindView(R.id.userLastNameEditText)
    EditText userLastNameEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;
    @BindView(R.id.saveProfileBtn)
    AppCompatButton saveProfileBtn;

    /**
     * Container kept from onCreateView so the update callback can show the categories fragment in
     * the same place.
     */
    private ViewGroup mContainer;

    /**
     * Static, so it is shared by every instance of this fragment and outlives each one. Only
     * getMyProfile writes it here.
     */
    private static ProfileResponseModel profileResponseModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_profile_fragment, container, false);
        mContainer = container;
        // Binding has to happen before getMyProfile, because that method's callback writes into
        // the bound text fields.
        ButterKnife.bind(this, view);

        // isSessionExpire returning true takes the else branch. That branch leaves for the login
        // screen and makes no request.
        if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
            getMyProfile();
        } else {
            Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // onViewCreated runs after onCreateView, so saveProfileBtn is already bound when the
        // listener is attached.
        saveProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session is checked again on each tap, because it can expire while this
                // screen stays open.
                if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
                    updateProfile();
                } else {
                    Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void updateProfile() {

        // validate has already marked each bad field with an error, so returning here sends
        // nothing.
        if (!validate())
            return;
        // The button stays disabled until one of the two callbacks enables it again, so a second
        // tap cannot start a second request while one is pending.
        saveProfileBtn.setEnabled(false);

        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        String firstName = userFirstNameEditText.getText().toString();
        String lastName = userLastNameEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();

        // Only the names and the phone number go into the request. The email field is checked by
        // validate but is not sent.
        UpdateProfileRequestModel profileRequestModel = new UpdateProfileRequestModel(
                firstName, lastName, phoneNumber);

        // The stored token is passed with a "Bearer " prefix. Every request in these fragments
        // does the same.
        ApiClient.getApiService().updateProfile("Bearer " + SharedPreferencesHelper.getInstance(getContext())
                .retrieveTokenComponent(), profileRequestModel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());

                        // After a successful update the categories fragment is launched with no
                        // arguments, in the container saved in onCreateView.
                        if (response.isSuccessful()) {
                            MainActivity.launchFragmentWithContainer(CategoriesFragment.class, null,
                                    mContainer);
                            Toast.makeText(getContext(), "Profile successfully updated", Toast.LENGTH_SHORT).show();
                        } else {
                            // On an error status, the error body is parsed into an ErrorModel with
                            // the Retrofit client's converter. If parsing throws, a fixed
                            // "Unexpected error" model is used. If there is no error body,
                            // errorModel stays null and the generic server-error toast is shown.
                            ErrorModel errorModel = null;
                            Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient()
                                    .responseBodyConverter(ErrorModel.class,
                                            ErrorModel.class.getAnnotations());
                            try {
                                if (response.errorBody() != null)
                                    errorModel = converter.convert(response.errorBody());
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorModel = new ErrorModel("Unexpected error", 9);
                            }
                            if (errorModel != null)
                                Toast.makeText(getContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getContext(), "A server error has occurred. Please try again later",
                                        Toast.LENGTH_SHORT).show();
                        }
                        // Reached on both the success and the error-status path, so the button is
                        // usable again either way.
                        saveProfileBtn.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only restores the loading state and the button; no
                        // message is shown.
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                        saveProfileBtn.setEnabled(true);
                    }
                });

    }

    public boolean validate() {
        boolean valid = true;

        String firstName = userFirstNameEditText.getText().toString();
        String lastName = userLastNameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();

        // An empty email counts as invalid, and so does any text that does not match
        // Patterns.EMAIL_ADDRESS.
        if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Clearing the error removes any message left on the field from an earlier failed
            // attempt.
            emailEditText.setError(null);
        } else {
            emailEditText.setError(getString(R.string.register_username_invalid));
            valid = false;
        }

        // The name fields are only checked for being non-empty. No format check is applied to
        // them.
        if (firstName.isEmpty()) {
            userFirstNameEditText.setError(getString(R.string.register_first_name_invalid));
            valid = false;
        } else
            userFirstNameEditText.setError(null);

        if (lastName.isEmpty()) {
            userLastNameEditText.setError(getString(R.string.register_last_name_invalid));
            valid = false;
        } else
            userLastNameEditText.setError(null);

        // Like the email field, the phone number must be non-empty and must also match
        // Patterns.PHONE.
        if (!phoneNumber.isEmpty() && Patterns.PHONE.matcher(phoneNumber).matches()) {
            phoneNumberEditText.setError(null);
        } else {
            phoneNumberEditText.setError(getString(R.string.register_phone_invalid));
            valid = false;
        }
        return valid;
    }

    /**
     * Fetches the current user's profile and copies it into the form. This is called only from
     * onCreateView, after a successful session check.
     */
    private void getMyProfile() {
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        ApiClient.getApiService().getProfile("Bearer " + SharedPreferencesHelper.getInstance(getContext())
                .retrieveTokenComponent())
                .enqueue(new Callback<ProfileResponseModel>() {
                    @Override
                    public void onResponse(Call<ProfileResponseModel> call,
                                           Response<ProfileResponseModel> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                        if (response.isSuccessful()) {
                            // The body is stored in the static field before the null check. A null
                            // body leaves the form empty.
                            profileResponseModel = response.body();
                            if (profileResponseModel != null) {
                                userFirstNameEditText.setText(profileResponseModel.firstName);
                                userLastNameEditText.setText(profileResponseModel.lastName);
                                // The profile's userName is shown in the email field, which
                                // validate then checks as an email address.
                                emailEditText.setText(profileResponseModel.userName);
                                phoneNumberEditText.setText(profileResponseModel.phoneNumber);
                            }
                        } else {
                            // Errors are handled the same way as in updateProfile: a parsed server
                            // message, "Unexpected error" if parsing fails, or a generic message
                            // if there is no body.
                            ErrorModel errorModel = null;
                            Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient()
                                    .responseBodyConverter(ErrorModel.class,
                                            ErrorModel.class.getAnnotations());
                            try {
                                if (response.errorBody() != null)
                                    errorModel = converter.convert(response.errorBody());
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorModel = new ErrorModel("Unexpected error", 9);
                            }
                            if (errorModel != null)
                                Toast.makeText(getContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getContext(), "A server error has occurred. Please try again later",
                                        Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                        // A network failure only dismisses the loading animation, so the form
                        // stays empty.
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                    }
                });
    }

}
