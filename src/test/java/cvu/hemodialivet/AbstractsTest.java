/*
 * Robolectric tests of the home grid's Abstracts tile, run against AppTest's stub server. Each
 * test starts with storage permissions granted and no PDF in Downloads, so nothing is left over
 * from an earlier test. The cases are a first download followed by reuse of the saved file, the
 * screen ending during a download, a permission request closed without an answer, and an event
 * that has no abstracts.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.fragments.AbstratcsEmptyViewFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The book of abstracts. */
public class AbstractsTest extends AppTest {

    private File pdf;

    /**
     * JUnit runs AppTest's startHost before this, so the application and preferences already
     * exist.
     */
    @Before
    public void storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // As on a device, Downloads lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Deleting any file left by an earlier test forces a fresh download.
        pdf = new File(downloads, "hemodialivet_abstracts.pdf");
        pdf.delete();
    }

    @Test
    public void abstractsAreDownloadedOnceAndOpenedThroughTheProvider() throws Exception {
        MainActivity main = home();
        tap(main, "Abstracts");
        // The download answers off the main thread, so the looper runs until a viewer intent is
        // queued.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is handed out through the app's content provider URI rather than a file path.
        assertEquals("content://hemodialivet.provider/downloads/hemodialivet_abstracts.pdf", view.getData().toString());
        // The saved file starts with the PDF signature, so real content was written.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));

        // Overwriting with a marker shows reuse, because a new download would replace "%PDF
        // saved".
        Files.write(pdf.toPath(), "%PDF saved".getBytes());
        tap(main, "Abstracts");
        // No wait is needed the second time, since the existing file opens at once with the same
        // URI.
        assertEquals(view.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertEquals("%PDF saved", new String(Files.readAllBytes(pdf.toPath())));
    }

    @Test
    public void endingTheScreenDuringTheDownloadHidesTheSpinnerAndOpensNothing() throws Exception {
        storeSession(newUser(true));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        until(() -> main.findViewById(R.id.gridView) != null);
        // The system ends the screen before the answer to a tap on Abstracts, the tenth tile,
        // arrives.
        ((GridView) main.findViewById(R.id.gridView)).performItemClick(null, 9, 9);
        // The lifecycle is driven to destroyed at once, with no looper run between the click and
        // the end.
        screen.pause().stop().destroy();
        // The spinner must still close, and no viewer may start for the ended screen.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPermissionRequestClosedWithoutAnAnswerDownloadsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home();
        tap(main, "Abstracts");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Empty arrays are how Android reports a request dialog closed without a choice.
        main.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());
    }

    @Test
    public void anEventWithoutAbstractsShowsTheEmptyView() throws Exception {
        MainActivity main = home();
        // The event is switched after the grid is shown; event 2 is the one the test expects to
        // lack abstracts.
        prefs.storeCurrentEventId(2);
        tap(main, "Abstracts");
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof AbstratcsEmptyViewFragment);
        assertFalse(pdf.exists());
    }
}
