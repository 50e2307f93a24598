package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;

import com.squareup.picasso.PicassoProvider;

import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.communications.NetworkingApi;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.ActivateAccountRequestModel;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.dal.models.communication.request.RegisterRequestModel;
import cvu.hemodialivet.dal.models.communication.response.LoginResponseModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the tests: the stubs/ API server, the Picasso provider that no manifest
 * merger starts here, and fresh preferences behind the app's singleton.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "secret123";
    protected static ApiServer server;

    protected Context app;
    protected SharedPreferencesHelper prefs;

    @Before
    public void startHost() throws IOException {
        if (server == null) {
            server = new ApiServer(0, new File("stubs/api-data.json"));
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(SharedPreferencesHelper.APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
        prefs = SharedPreferencesHelper.getInstance(app);
        prefs.setSharedPreferences(preferences);
        prefs.setEditor(preferences.edit());
    }

    /** Lets the test's own server calls answer within the test, not in the next one. */
    @After
    public void finishCalls() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        until(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static NetworkingApi api() {
        return ApiClient.getApiService();
    }

    /** Signs up a new user on the server, activated or not; returns the e-mail. */
    protected String newUser(boolean active) throws IOException {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        RegisterRequestModel model = new RegisterRequestModel();
        model.firstName = "Ana";
        model.lastName = "Popescu";
        model.username = email;
        model.phoneNumber = "0712345678";
        model.password = PASSWORD;
        model.confirmPassword = PASSWORD;
        assertTrue(api().register(model).execute().isSuccessful());
        if (active) {
            assertTrue(api().activate(new ActivateAccountRequestModel(email, server.lastCodeFor(email))).execute().isSuccessful());
        }
        return email;
    }

    /** Stores a session for the user, as a sign-in does. */
    protected void storeSession(String email) throws IOException {
        LoginResponseModel login = api().login(new LoginRequestModel(email, PASSWORD)).execute().body();
        prefs.storeTokenComponent(login.getAccess_Token());
        prefs.storeExpiresDate(login.getExpires());
    }

    /** Opens the app from its launcher activity with a signed-in new user, up to the home grid. */
    protected MainActivity home() throws IOException {
        storeSession(newUser(true));
        MainActivity main = follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), MainActivity.class);
        until(() -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Lets the looper's clock run too, so that layout passes (frames) happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Taps the home grid's tile with this name; returns the screen it opens. */
    protected static Fragment tap(MainActivity main, String tile) {
        GridView grid = main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) cell.findViewById(R.id.categoryName)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return main.getSupportFragmentManager().findFragmentById(R.id.contentView);
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** Taps the middle of the shown view with this text, as a finger would, through its window. */
    protected static void touch(View root, String word) {
        until(() -> find(root, word) != null && find(root, word).getHeight() > 0);
        touch(find(root, word));
    }

    protected static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this text under the given one, if any. */
    protected static View find(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
