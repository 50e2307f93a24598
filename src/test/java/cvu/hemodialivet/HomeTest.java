/*
 * Robolectric tests of the home screen, mostly opened through the shared home() helper: the
 * category grid and the schedule it loads in the background, the sign-out dialog, back navigation
 * over the fragment back stack, and registering the device with the test server. Background work
 * is awaited with until(), and its results are read from prefs, the static ScheduleDataHelper
 * fields or the server.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.GridView;

import com.google.firebase.iid.FirebaseInstanceId;

import cvu.hemodialivet.bll.utils.ScheduleDataHelper;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.fragments.CategoriesFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, signing out, back, and the device registration. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheGridAndLoadsTheCurrentEventsSchedule() throws Exception {
        // The schedule is held in a static field, so it is cleared here. Otherwise the wait below
        // could pass on a model left over from an earlier test.
        ScheduleDataHelper.scheduleResponseModel = null;
        MainActivity main = home();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof CategoriesFragment);
        // The grid must show eleven category cells.
        assertEquals(11, ((GridView) main.findViewById(R.id.gridView)).getAdapter().getCount());
        // The schedule arrives asynchronously after the home screen opens, so the assertions below
        // wait until the model has been stored.
        until(() -> ScheduleDataHelper.scheduleResponseModel != null);
        assertEquals(1, prefs.getCurrentEventId());
        assertEquals(1, prefs.getCurrentEventLocationId());
        assertEquals(2, ScheduleDataHelper.scheduleResponseModel.days.size());
        // Index 1 is the second event of that day and room.
        assertEquals("Chronic kidney disease in cats", ScheduleDataHelper.firstDayFirstRoomEvents.get(1).title);
        assertEquals("Case reports", ScheduleDataHelper.secondDaySecondRoomEvents.get(1).title);
        // Index 2 is the third room name of the second day.
        assertEquals("Praga", ScheduleDataHelper.getSecondDayRoomsNames().get(2));
    }

    @Test
    public void signOutAsksFirstThenClearsTheSession() throws Exception {
        MainActivity main = home();
        touch(main.getWindow().getDecorView(), "Sign out");
        // Answering No must close the dialog and leave the activity and the session as they were.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertFalse(prefs.isSessionExpire());

        // The second attempt uses the button's id and confirms with Yes. Confirming finishes the
        // screen, empties the stored token, marks the session expired and opens sign-in.
        click(main, R.id.signOutBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", prefs.retrieveTokenComponent());
        assertTrue(prefs.isSessionExpire());
        follow(main, LoginActivity.class);
    }

    @Test
    public void backPopsAScreenAndLeavesFromTheLastOne() throws Exception {
        MainActivity main = home();
        tap(main, "Contact");
        // Opening Contact leaves two back-stack entries, so the categories screen is itself one of
        // them.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        // Popping the back stack is asynchronous, so it is flushed before the check that the
        // categories screen is back.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof CategoriesFragment);
        // Pressing back with only the categories entry left finishes the activity instead of
        // popping.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithNoScreenLeaves() {
        // Without a session the profile is refused, so no screen is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refusal shows up as a toast, so the test waits for it before checking that nothing
        // was pushed.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeRegistersTheDeviceForTheUser() throws Exception {
        // The device id is fixed so the expected key of the registration is known in advance.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String email = newUser(true);
        storeSession(email);
        follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), MainActivity.class);
        // Registration runs in the background after home opens. The test waits until the server
        // has at least one device for the user.
        until(() -> !server.devicesOf(email).isEmpty());
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The server must hold exactly one entry, which maps the device id to the Firebase
        // instance token.
        assertEquals(Map.of("a1b2c3d4e5f60718", token), server.devicesOf(email));
    }
}
