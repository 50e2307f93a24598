/*
 * Runs the main screen after sign-in. On creation it binds the views, wires the sign-out and
 * profile buttons, starts the profile and current-event requests, and looks up a Firebase token to
 * register the device. Each request sends the stored token as a Bearer header. Each one shows the
 * shared loading animation before it is enqueued, and each of its callbacks dismisses it. The
 * current-event request saves the event and location IDs to shared preferences and only then
 * requests the schedule, which reads that saved event ID, so the schedule call must come after
 * that save. A failed response is turned into an error model and shown as a toast, and the Back
 * button follows the fragment back stack.
 */
package cvu.hemodialivet.presentation.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.ScheduleDataHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.RegisterMobileDeviceModel;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.EventModel;
import cvu.hemodialivet.dal.models.communication.response.ProfileResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ScheduleResponseModel;
import cvu.hemodialivet.presentation.components.adapters.DrawerMenuAdapter;
import cvu.hemodialivet.presentation.fragments.CategoriesFragment;
import cvu.hemodialivet.presentation.fragments.EditProfileFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Container into which the categories and edit-profile fragments are launched.
     */
    @BindView(R.id.contentView)
    ViewGroup mContentView;
    private DrawerMenuAdapter mDrawerMenuAdapter;
    @BindView(R.id.signOutBtn)
    ImageView signOutBtn;
    @BindView(R.id.profileBtn)
    ImageView profileBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding fills the annotated fields; the listeners set below would hit null views if this
        // ran later.
        ButterKnife.bind(this);
        Picasso.get().setLoggingEnabled(true);
        handleMenuRecyclerView();
        ButterKnife.bind(this);
        // These two requests are enqueued together and their callbacks may arrive in either order,
        // so neither may rely on the other having finished.
        getMyProfile();
        getCurrentEventId();
        signOutBtn.setOnClickListener(signOutListener);
        profileBtn.setOnClickListener(profileListener);
        // Device registration waits for Firebase to deliver a token, so it runs after the two
        // requests above are already enqueued.
        registerDeviceIdToFirebase();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // With exactly one fragment on the back stack the activity closes rather than popping it,
        // which would leave the content container without that fragment. With more than one, a
        // single entry is popped, and with none the default Back handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by touching outside or pressing
     * Back, so only Yes or No closes it.
     */
    private View.OnClickListener signOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.logout_layout_popup);
            Button yesBtn = dialog.findViewById(R.id.yesBtn);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The token and both expiry records are cleared before the login screen
                    // starts, so it finds no stored session.
                    SharedPreferencesHelper.getInstance(MainActivity.this).clearTokenComponent();
                    SharedPreferencesHelper.getInstance(MainActivity.this).clearExpiresDate();
                    SharedPreferencesHelper.getInstance(MainActivity.this).clearOldExpireDate();
                    Intent signOutIntent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(signOutIntent);
                    // Finishing removes this activity, so Back from the login screen does not
                    // return here.
                    finish();
                }
            });
            Button noBtn = dialog.findViewById(R.id.noBtn);
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Opens the edit-profile fragment in the content container with no arguments.
     */
    private View.OnClickListener profileListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            launchFragmentWithContainer(EditProfileFragment.class, null, mContentView);
        }
    };

    private void handleMenuRecyclerView() {

    }

    //Call api to get Current event ID
    private void getCurrentEventId() {
        LoadingAnimationHelper.getInstance().showLoading(this);
        // The stored token is sent as "Bearer <token>" in the request header, the same scheme
        // every request in this class uses.
        ApiClient.getApiService().getCurrentEventId("Bearer " + SharedPreferencesHelper.getInstance(this).retrieveTokenComponent()).enqueue(new Callback<EventModel>() {
            @Override
            public void onResponse(Call<EventModel> call, Response<EventModel> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                // A non-null body is required as well as a success status, because both IDs are
                // read from it.
                if (response.isSuccessful() && response.body() != null) {
                    //Store Current Event Id and Current Event Location ID
                    SharedPreferencesHelper.getInstance(getApplicationContext()).storeCurrentEventId(response.body().id);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).storeCurrentEventLocationId(response.body().locationId);
                    //Get Schedule data
                    getScheduleData();
                } else {
                    // The error body is parsed with the client's Retrofit converter for
                    // ErrorModel. With no error body the model stays null and the generic message
                    // is shown. If conversion throws, a fallback model with the text "Unexpected
                    // error" is shown instead. For example, a failure status with an empty error
                    // body ends in the generic server-error toast.
                    ErrorModel errorModel = null;
                    Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
                    try {
                        if (response.errorBody() != null)
                            errorModel = converter.convert(response.errorBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorModel = new ErrorModel("Unexpected error", 9);
                    }
                    if (errorModel != null) {
                        Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventModel> call, Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
            }
        });
    }

    //Call API to get Profile
    private void getMyProfile() {
        LoadingAnimationHelper.getInstance().showLoading(this);
        ApiClient.getApiService().getProfile("Bearer " + SharedPreferencesHelper.getInstance(this).retrieveTokenComponent()).enqueue(new Callback<ProfileResponseModel>() {
            @Override
            public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                // Only the status is checked and the body is not read. A successful response is
                // what puts the categories fragment into the container.
                if (response.isSuccessful()) {
                    launchFragmentWithContainer(CategoriesFragment.class, null, mContentView);
                } else {
                    // Same error handling as in the current-event callback: parsed message,
                    // fallback model, or generic toast.
                    ErrorModel errorModel = null;
                    Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
                    try {
                        if (response.errorBody() != null)
                            errorModel = converter.convert(response.errorBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorModel = new ErrorModel("Unexpected error", 9);
                    }
                    if (errorModel != null) {
                        Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
            }
        });
    }

    //Get schedule data
    private void getScheduleData() {
        LoadingAnimationHelper.getInstance().showLoading(this);
        // The event ID comes from shared preferences, where the current-event callback has just
        // written it.
        ApiClient.getApiService().getSchedule("Bearer " + SharedPreferencesHelper.getInstance(this).retrieveTokenComponent(), SharedPreferencesHelper.getInstance(this).getCurrentEventId()).enqueue(new Callback<ScheduleResponseModel>() {
            @Override
            public void onResponse(Call<ScheduleResponseModel> call, Response<ScheduleResponseModel> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                if (response.isSuccessful()) {
                    // The body is stored in the helper's static field before saveCurrentSchedule
                    // runs, so that call works on this response.
                    ScheduleDataHelper.scheduleResponseModel = response.body();
                    ScheduleDataHelper.saveCurrentSchedule();

                } else {
                    // Same error-to-toast handling as in the other callbacks.
                    ErrorModel errorModel = null;
                    Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
                    try {
                        if (response.errorBody() != null)
                            errorModel = converter.convert(response.errorBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorModel = new ErrorModel("Unexpected error", 9);
                    }
                    if (errorModel != null) {
                        Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleResponseModel> call, Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                // The failure is printed to the log in addition to hiding the loading animation.
                t.printStackTrace();
            }
        });

    }

    private void registerDeviceIdToFirebase() {
        // The device's ANDROID_ID is read once here and captured by the listener below as the uuid
        // sent to the server.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Passing the activity scopes the success listener to it, so Firebase removes the listener
        // when the activity stops. If the token arrives after that, no registration is sent.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( this, instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    // Only the fact of receipt is logged, not the token value.
                    Log.e("NewToken", "Token received");
                    RegisterMobileDeviceModel registerMobileDeviceModel = new RegisterMobileDeviceModel();
                    registerMobileDeviceModel.uuid = android_id;
                    registerMobileDeviceModel.notificationsToken = newToken;
                    registerDeviceModel(registerMobileDeviceModel);
                });
    }

    /**
     * Posts the device uuid and notification token with the bearer header. On success the result
     * is only logged.
     */
    private void registerDeviceModel (RegisterMobileDeviceModel registerMobileDeviceModel) {
        LoadingAnimationHelper.getInstance().showLoading(this);
        ApiClient.getApiService().registerDeviceModel("Bearer " + SharedPreferencesHelper.getInstance(this).retrieveTokenComponent(), registerMobileDeviceModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                if (response.isSuccessful()) {
                    Log.e("Device registered", "Successfully");
                } else {
                    // Same error-to-toast handling as in the other callbacks.
                    ErrorModel errorModel = null;
                    Converter<ResponseBody, ErrorModel> converter = ApiClient.getClient().responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());
                    try {
                        if (response.errorBody() != null)
                            errorModel = converter.convert(response.errorBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorModel = new ErrorModel("Unexpected error", 9);
                    }
                    if (errorModel != null) {
                        Toast.makeText(getApplicationContext(), errorModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(MainActivity.this);
                t.printStackTrace();
            }
        });
    }
}
