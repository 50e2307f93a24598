/*
 * Drives the tombola screen of MainActivity: each test opens the tombola, taps a row's scan
 * control, hands the started scanner intent a result, and checks the toast, the row or the popup.
 * Whether a scan reached the server is checked by querying the API's exhibitor list with the
 * stored token, not by reading the screen. openTombola must run first, because exhibitorRow and
 * scan read the main and sections fields it sets.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import cvu.hemodialivet.dal.models.communication.request.ScanRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ExhibitorResponseModel;
import cvu.hemodialivet.dal.models.communication.response.GroupedExhibitorsResponseModel;
import cvu.hemodialivet.dal.models.view.Constants;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.activities.ScannerActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tombola's scans. Exhibitors 21 and 22 are "Nutrition", 23 is "Equipment". */
public class TombolaTest extends AppTest {

    /**
     * Set by openTombola; scan reads the activities it started and delivers scanner results back
     * through it.
     */
    private MainActivity main;
    /**
     * The outer list has one child per category, and each child holds its own inner exhibitor list
     * under the same view id.
     */
    private RecyclerView sections;

    private void openTombola() throws Exception {
        main = home();
        sections = tap(main, "Tombola").getView().findViewById(R.id.exhibitorsRecycleView);
        // Both the adapter count and the laid-out child count must reach 2 (Nutrition and
        // Equipment), because exhibitorRow reaches into child views that exist only after layout.
        until(() -> sections.getAdapter().getItemCount() == 2 && sections.getChildCount() == 2);
    }

    /**
     * Indexes are visible child positions, not adapter positions; for example, (0, 1) is the
     * second Nutrition row, exhibitor 22, and (1, 0) is exhibitor 23.
     */
    private View exhibitorRow(int section, int position) {
        // The inner list is looked up by the same id as the outer list, but only within this
        // section's child view.
        RecyclerView exhibitors = sections.getChildAt(section).findViewById(R.id.exhibitorsRecycleView);
        until(() -> exhibitors.getChildCount() > position);
        return exhibitors.getChildAt(position);
    }

    /** Taps scan on a row; returns the scanner that it starts. */
    private Intent scan(int section, int position) {
        exhibitorRow(section, position).findViewById(R.id.scanLayout).performClick();
        // Taking the next started activity consumes it, so each call sees only the intent from its
        // own click; if the click started nothing, this is null and the line fails.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
        return scanner;
    }

    /**
     * The event id is fixed at 1, matching the scan payloads below; an id in no group fails the
     * test with an AssertionError instead of returning false.
     */
    private boolean scanned(int exhibitorId) throws Exception {
        String bearer = Constants.BEARER + prefs.retrieveTokenComponent();
        for (GroupedExhibitorsResponseModel group : api().getExhibitors(bearer, 1).execute().body()) {
            for (ExhibitorResponseModel exhibitor : group.exhibitors) {
                if (exhibitor.exhibitorId == exhibitorId) {
                    return exhibitor.isScanned;
                }
            }
        }
        throw new AssertionError("no exhibitor " + exhibitorId);
    }

    @Test
    public void scanningTheChosenExhibitorTicksIt() throws Exception {
        openTombola();
        Intent scanner = scan(0, 1);
        // The extra stands for the scanner's decoded text, JSON carrying the exhibitor and event
        // ids that the app compares with the tapped row.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "{\"exhibitorId\":22,\"eventId\":1}"));
        // The row counts as ticked once its scan label is GONE; the test waits for that before it
        // asks the server.
        until(() -> exhibitorRow(0, 1).findViewById(R.id.scanTextView).getVisibility() == View.GONE);
        assertTrue(scanned(22));
        // The neighbouring exhibitor in the same section must stay unscanned, so only the chosen
        // id was sent.
        assertFalse(scanned(21));
    }

    @Test
    public void anotherExhibitorsCodeOrACancelSendsNothing() throws Exception {
        openTombola();
        // Row (1, 0) is exhibitor 23, so the code for 21 that follows does not match the row.
        Intent scanner = scan(1, 0);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "{\"exhibitorId\":21,\"eventId\":1}"));
        assertEquals("Current Scanned Code doesn't match with the selected exhibitor", ShadowToast.getTextOfLatestToast());

        scanner = scan(1, 0);
        // A cancelled scan delivers no data intent.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        assertEquals("Scan Cancelled", ShadowToast.getTextOfLatestToast());
        // Neither the mismatched code nor the cancel may have marked anything on the server.
        assertFalse(scanned(21));
        assertFalse(scanned(23));
    }

    @Test
    public void everyExhibitorScannedShowsThePopup() throws Exception {
        openTombola();
        String bearer = Constants.BEARER + prefs.retrieveTokenComponent();
        // Marks 21 and 22 through the API directly, so the on-screen scan of 23 is the last of all
        // three.
        for (int id : new int[] {21, 22}) {
            ScanRequestModel request = new ScanRequestModel();
            request.eventId = 1;
            request.exhibitorId = id;
            assertTrue(api().scanQRCode(bearer, request).execute().isSuccessful());
        }
        Intent scanner = scan(1, 0);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "{\"exhibitorId\":23,\"eventId\":1}"));
        // Waits until the latest dialog is the one with the close icon rather than any other
        // dialog shown before it.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.closePopupIcon) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(find(popup.getWindow().getDecorView(), "Every exhibitor is scanned: you take part in the tombola.").isShown());
        // Tapping Close must dismiss the popup, which the next line checks.
        touch(popup.getWindow().getDecorView(), "Close");
        assertFalse(popup.isShowing());
    }
}
