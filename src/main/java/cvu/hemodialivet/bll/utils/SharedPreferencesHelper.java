/*
 * Stores session and event state in one private SharedPreferences file behind a lazily created
 * singleton. Each setter writes through a single shared Editor and commits synchronously, and each
 * getter reads with a fixed default. The token, its UTC expiry string, the Gson-serialized login
 * request and the current event and location ids live under the key constants declared here.
 * isSessionExpire compares the stored expiry with the device clock.
 */
package cvu.hemodialivet.bll.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cvu.hemodialivet.application.ApplicationService;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;

import java.util.Calendar;
import java.util.Date;

public class SharedPreferencesHelper {
    public static final String LOG_TAG = ApplicationService.APP_NAME + SharedPreferencesHelper.class.getName();
    public static final String APPLICATION_PREFERENCES = "ApplicationPreferences";
    public static final String TOKEN_COMPONENT = "SESSION_TOKEN_COMPONENT";
    public static final String EXPIRE = "SESSION_EXPIRE";
    public static final String EXPIRE_UTC = "SESSION_EXPIRE_UTC";
    public static final String LOGIN_MODEL = "LOGIN_MODEL";
    public static final String CURRENT_EVENT_ID = "CURRENT_EVENT_ID";
    public static final String CURRENT_EVENT_LOCATION_ID = "CURRENT_EVENT_LOCATION_ID";

    private static SharedPreferencesHelper mInstance;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Not synchronized; the context matters only on the first call, which ApplicationService makes
     * from onCreate.
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPreferencesHelper(context);
        }
        return mInstance;
    }

    private SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Replaces only the reader; writes still go through the current editor unless setEditor is
     * also given a matching one.
     */
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void setEditor(SharedPreferences.Editor editor) {
        mEditor = editor;
    }

    public void storeTokenComponent(String token) {
        mEditor.putString(TOKEN_COMPONENT, token);
        mEditor.commit();
    }

    public String retrieveTokenComponent() {
        return mSharedPreferences.getString(TOKEN_COMPONENT, "");
    }

    public void clearTokenComponent() {
        mEditor.remove(TOKEN_COMPONENT);
        mEditor.commit();
    }

    public void storeExpiresDate(String expires) {
        mEditor.putString(EXPIRE_UTC, expires);
        mEditor.commit();
    }

    /**
     * Returns true once the clock passes the stored expiry. An empty expiry parses to Date(0), so
     * having no stored expiry also counts as expired. When a nonzero value sits under the older
     * EXPIRE key, both keys are reset first, so the read that follows sees an empty string and the
     * result is true.
     */
    public boolean isSessionExpire() {
        Date date = Calendar.getInstance().getTime();
        long tempExpire = retrieveOldExpireDate();
        if (tempExpire != 0) {
            mEditor.putLong(EXPIRE, 0);
            mEditor.commit();
            mEditor.putString(EXPIRE_UTC, "");
            mEditor.commit();
            Date expireDate = DateFormatHelper.getDateFromUTCString(retrieveExpiresDate());
            return date.getTime() > expireDate.getTime();
        } else {
            Date expireDate = DateFormatHelper.getDateFromUTCString(retrieveExpiresDate());
            return date.getTime() > expireDate.getTime();
        }
    }

    public long retrieveOldExpireDate() {
        return mSharedPreferences.getLong(EXPIRE, 0);
    }

    public String retrieveExpiresDate() {
        return mSharedPreferences.getString(EXPIRE_UTC, "");
    }

    public void clearExpiresDate() {
        mEditor.putString(EXPIRE_UTC, "");
        mEditor.commit();
    }

    public void clearOldExpireDate() {
        mEditor.putLong(EXPIRE, 0);
        mEditor.commit();
    }

    public void storeUserLoginModel(LoginRequestModel loginModel) {
        Gson gson = new Gson();
        String json = gson.toJson(loginModel);

        mEditor.putString(LOGIN_MODEL, json);
        mEditor.commit();
    }

    public LoginRequestModel retrieveUserLoginModel() {
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(LOGIN_MODEL, "");

        // Gson returns null for the empty default, so the result is null when no login was stored.
        return gson.fromJson(json, LoginRequestModel.class);
    }

    /**
     * The argument is unboxed, so null throws NullPointerException.
     */
    public void storeCurrentEventId(Integer currentEventId)
    {
        mEditor.putInt(CURRENT_EVENT_ID, currentEventId);
        mEditor.commit();
    }

    /**
     * Returns 0 when no event id has been stored.
     */
    public int getCurrentEventId()
    {
        return mSharedPreferences.getInt(CURRENT_EVENT_ID, 0);
    }

    public void storeCurrentEventLocationId(Integer currentEventLocationId)
    {
        mEditor.putInt(CURRENT_EVENT_LOCATION_ID, currentEventLocationId);
        mEditor.commit();
    }

    public int getCurrentEventLocationId()
    {
        return mSharedPreferences.getInt(CURRENT_EVENT_LOCATION_ID, 0);
    }
}
