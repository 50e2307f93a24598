/*
 * Publishes the running Application through a static accessor and, on creation, builds the
 * SharedPreferencesHelper singleton so that it is bound to the application context.
 */
package cvu.hemodialivet.application;

import android.app.Application;

import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;

public class ApplicationService extends Application {
    public static final String APP_NAME = "[Hemodialivet]::";

    private static ApplicationService mInstance;
    private SharedPreferencesHelper mSharedPrefsHelper;

    public static ApplicationService getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        mSharedPrefsHelper = SharedPreferencesHelper.getInstance(this);
    }
}
