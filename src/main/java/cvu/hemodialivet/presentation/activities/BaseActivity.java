/*
 * Base activity that fixes portrait orientation and pan-on-keyboard, and publishes the front
 * activity's fragment manager and fragment cache through static fields. Each instance sets those
 * statics in onCreate and again in onResume, so the static launch methods act on whichever
 * activity last came to the front. launchFragmentWithContainer reuses cached fragments keyed by
 * class simple name, while launchFragment uses the instance it is given. Both replace the
 * container's content and push a back-stack entry named after the fragment class.
 */
package cvu.hemodialivet.presentation.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {

    private static final String LOG_TAG= BaseActivity.class.getSimpleName();


    public Context mContext;

    /**
     * Read by the static launch methods, so those must not run before some BaseActivity has passed
     * onCreate.
     */
    protected static FragmentManager _FragmentManager;
    protected static HashMap<String, Fragment> _FragmentHashMap;
    // This activity's own fragments: _FragmentHashMap points at them while it is in front, so a
    // cached fragment is only ever reused with the manager it was added to.
    private final HashMap<String, Fragment> fragmentHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //Forcing just portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        _FragmentManager = getSupportFragmentManager();
        _FragmentHashMap = fragmentHashMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because returning from another BaseActivity leaves the statics
        // pointing at that one.
        _FragmentManager = getSupportFragmentManager();
        _FragmentHashMap = fragmentHashMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached fragments keep their bound views, and so this activity, alive.
        fragmentHashMap.clear();
    }

    /**
     * Reuses the cached fragment only when no arguments are given; any arguments force a new
     * instance that replaces the cache entry for that class. Example: two calls for class X, each
     * with arguments, create two instances and the cache keeps the second.
     */
    public static void launchFragmentWithContainer(
            Class<?> fragmentClass, Bundle bundleArguments, ViewGroup container) {

        Fragment currentFragment = null;
        try {

            if (_FragmentHashMap.containsKey(fragmentClass.getSimpleName())
                    && bundleArguments == null) {
                currentFragment = _FragmentHashMap.get(fragmentClass.getSimpleName());
            } else {
                currentFragment = (Fragment) fragmentClass.newInstance();
                if (bundleArguments != null) {
                    currentFragment.setArguments(bundleArguments);
                }
                _FragmentHashMap.put(currentFragment.getClass().getSimpleName(), currentFragment);
            }
            
            // If the container already shows a fragment of the same class nothing is committed, so
            // a repeated launch adds no duplicate back-stack entry.
            Fragment lastFragment = _FragmentManager.findFragmentById(container.getId());
            if (lastFragment != null
                    && lastFragment.getClass().equals(currentFragment.getClass())) {
                return;
            }

            FragmentTransaction t = _FragmentManager.beginTransaction();
            t.replace(container.getId(), currentFragment, currentFragment.getClass().getSimpleName());
            t.addToBackStack(currentFragment.getClass().getSimpleName());
            // Allowing state loss lets the commit proceed even after the activity has saved its
            // state; such a transaction may not survive a restore.
            t.commitAllowingStateLoss();

        } catch (java.lang.InstantiationException e) {
            Log.e(LOG_TAG,"Failed to instantiate fragment class: "
                    + fragmentClass.getSimpleName(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the given instance without reading or updating the cache and without the same-class
     * check.
     */
    public static void launchFragment(
            Fragment currentFragment, Bundle bundleArguments, ViewGroup container) {

        FragmentTransaction t = _FragmentManager.beginTransaction();
        t.replace(container.getId(), currentFragment, currentFragment.getClass().getSimpleName());
        t.addToBackStack(currentFragment.getClass().getSimpleName());
        t.commitAllowingStateLoss();
    }

    /**
     * Posts the toast to the UI thread so it can be called from background callbacks; it reads
     * mContext, which the subclass must set first.
     */
    public void showToastOnUIThread(final String message,final int duration){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext,message,duration).show();
            }
        });
    }

}
