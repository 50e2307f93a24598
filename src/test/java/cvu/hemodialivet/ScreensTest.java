/*
 * Robolectric tests of each screen reached from the home grid, plus profile editing and session
 * expiry. Most tests open home(), tap a category, wait with until() for data loaded from the test
 * server, and read rows through row(). For screens with a video, readied() plays the part of the
 * embedded player's page script, so the player loads the row's video without a real browser.
 * ScheduleDataHelper holds the schedule in static fields, so schedule tests wait for it before
 * opening the program.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import cvu.hemodialivet.bll.utils.ScheduleDataHelper;
import cvu.hemodialivet.dal.models.view.Constants;
import cvu.hemodialivet.presentation.activities.FullImageViewActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.fragments.ContactFragment;
import cvu.hemodialivet.presentation.fragments.EditProfileFragment;
import cvu.hemodialivet.presentation.fragments.PreCongressFragment;
import cvu.hemodialivet.presentation.fragments.SpeakerInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The screens of the home grid and the profile. */
public class ScreensTest extends AppTest {

    /**
     * This works for any view that extends TextView, EditText included.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // The adapter fills asynchronously, so the test first waits until the position exists.
        // Then it scrolls there and waits for a holder to be bound at it.
        until(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Holders can be rebound, so callers fetch the row again with this method each time rather
        // than keeping an old reference.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's video page, readied once as its script does on a device. */
    private static WebView readied(View row) {
        // A device tells the player at once that it is online; it then loads its page.
        row.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper's queued tasks lets the player react to the broadcast and load
        // its page.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup player = row.findViewById(R.id.youtubePlayerView);
        // The WebView is taken as the first child of the player's first child, which is the player
        // view's internal layout.
        WebView page = (WebView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
        // The bridge is the object that the player registered with the WebView under this name,
        // which its page script would call.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        // The readiness calls come in the order the script sends them: first the API is ready,
        // then the player is.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // A second idle runs the callbacks that readiness posts, which load the row's video.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void profileIsLoadedCheckedAndSaved() throws Exception {
        MainActivity main = home();
        touch(main.getWindow().getDecorView(), "Profile");
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.contentView);
        assertTrue(profile instanceof EditProfileFragment);
        EditText firstName = main.findViewById(R.id.userFirstNameEditText);
        // The profile is fetched in the background, so the test waits until the first name is
        // filled in.
        until(() -> "Ana".equals(firstName.getText().toString()));
        assertEquals("0712345678", text(main.getWindow().getDecorView(), R.id.phoneNumberEditText));

        firstName.setText("");
        // An empty first name is rejected on the device with a field error. The save button stays
        // enabled because no request is sent.
        click(main, R.id.saveProfileBtn);
        assertEquals(app.getString(R.string.register_first_name_invalid), firstName.getError());
        assertTrue(main.findViewById(R.id.saveProfileBtn).isEnabled());

        firstName.setText("Maria");
        click(main, R.id.saveProfileBtn);
        until(() -> "Profile successfully updated".equals(ShadowToast.getTextOfLatestToast()));
        // The server's copy is read through the API with the stored token, so the check covers the
        // saved data and not just the form.
        String bearer = Constants.BEARER + prefs.retrieveTokenComponent();
        assertEquals("Maria", api().getProfile(bearer).execute().body().firstName);
    }

    @Test
    public void eventDetailsShowTheCurrentEvent() throws Exception {
        View details = tap(home(), "Details").getView();
        // Event data arrives asynchronously, so the test waits for the title before checking the
        // description.
        until(() -> text(details, R.id.eventTitle).equals("Hemodialivet 2019 International Congress"));
        assertTrue(text(details, R.id.eventDetailsTextView).startsWith("Two days of lectures"));
    }

    @Test
    public void scientificProgramShowsThePreCongressPageAndBothDays() throws Exception {
        MainActivity main = home();
        // The program screen reads the static schedule, so the test waits for the schedule before
        // opening it.
        until(() -> ScheduleDataHelper.scheduleResponseModel != null);
        tap(main, "Scientific Program");
        click(main, R.id.preCongressLayout);
        Fragment preCongress = main.getSupportFragmentManager().findFragmentById(R.id.contentView);
        assertTrue(preCongress instanceof PreCongressFragment);
        // The pre-congress PDF opens in the WebView through the GOOGLE_DOCS prefix.
        assertEquals(PreCongressFragment.GOOGLE_DOCS + "http://events.example/conferinte/2020/congress/assets/docs/precongress_program.pdf",
                shadowOf((WebView) main.findViewById(R.id.preCongressWV)).getLastLoadedUrl());
        main.onBackPressed();
        // Flushing the pop returns to the program's menu before the congress layout is clicked.
        main.getSupportFragmentManager().executePendingTransactions();

        click(main, R.id.congressLayout);
        RecyclerView list = main.findViewById(R.id.scheduleRecyclerView);
        assertEquals("Atena", text(main.getWindow().getDecorView(), R.id.atenaRoomBtn));
        assertEquals("Praga", text(main.getWindow().getDecorView(), R.id.pragaRoomBtn));
        // On the first day the first room lists three sessions, and choosing the second room
        // narrows the list to two.
        assertEquals("09:30 - 11:00", text(row(list, 1), R.id.scheduleDate));
        assertEquals(3, list.getAdapter().getItemCount());
        click(main, R.id.pragaRoomBtn);
        assertEquals("Urinalysis workshop", text(row(list, 0), R.id.introducerName));
        assertEquals(2, list.getAdapter().getItemCount());

        click(main, R.id.secondDayLayout);
        RecyclerView secondDay = main.findViewById(R.id.scheduleRecyclerView);
        // Opening the second day selects the first room again, even though the second was chosen
        // before.
        assertTrue(((RadioButton) main.findViewById(R.id.atenaRoomBtn)).isChecked());
        assertEquals("Acute kidney injury", text(row(secondDay, 0), R.id.introducerName));
        click(main, R.id.pragaRoomBtn);
        assertEquals("Vascular access workshop", text(row(secondDay, 0), R.id.introducerName));
    }

    @Test
    public void expandingAScheduleRowCollapsesTheOneOpenBefore() throws Exception {
        MainActivity main = home();
        until(() -> ScheduleDataHelper.scheduleResponseModel != null);
        tap(main, "Scientific Program");
        click(main, R.id.congressLayout);
        RecyclerView list = main.findViewById(R.id.scheduleRecyclerView);

        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.descriptionExpandableLayout).getVisibility());
        // Only one description is open at a time: expanding row 2 collapses row 1.
        row(list, 2).performClick();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.descriptionExpandableLayout).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.descriptionExpandableLayout).getVisibility());
        // A row without a description does not open.
        row(list, 0).performClick();
        // A click on a row without a description changes nothing, and row 2 stays open.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.descriptionExpandableLayout).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.descriptionExpandableLayout).getVisibility());
    }

    @Test
    public void speakersAreListedAndOneOpensWithDetails() throws Exception {
        MainActivity main = home();
        RecyclerView list = tap(main, "Speakers").getView().findViewById(R.id.speakersRecyclerView);
        assertEquals("Dr. Mark Evans", text(row(list, 1), R.id.speakerName));
        row(list, 1).performClick();
        // The click replaces the fragment, so pending transactions are run before the current
        // fragment is read.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment info = main.getSupportFragmentManager().findFragmentById(R.id.contentView);
        assertTrue(info instanceof SpeakerInfoFragment);
        // Speaker details load after the fragment opens, so the test waits for the name.
        until(() -> text(info.getView(), R.id.speakerName).equals("Dr. Mark Evans"));
        assertEquals("Diplomate ECVIM-CA", text(info.getView(), R.id.speakerInfo));
        assertEquals("Runs a dialysis service for small animals.", text(info.getView(), R.id.speakerDetailsTextView));
    }

    @Test
    public void locationShowsItsNameAndAMarkerAtItsCoordinates() throws Exception {
        View location = tap(home(), "Location").getView();
        until(() -> text(location, R.id.locationTitle).equals("Grand Hotel, Bucharest"));
        assertTrue(text(location, R.id.locationDetails).startsWith("Calea Victoriei 63"));
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) location.findViewById(R.id.mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        until(() -> map[0] != null);
        // The marker and the camera must both be placed at the location's coordinates, with the
        // camera zoomed to 15.
        assertEquals(44.4361, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(26.0977, map[0].getCameraTarget().longitude, 1e-9);
        assertEquals(15f, map[0].getCameraZoom(), 0f);
    }

    @Test
    public void galaDinnerShowsAnImageAVideoOrNeither() throws Exception {
        RecyclerView list = tap(home(), "Gala Dinner").getView().findViewById(R.id.galaDinnerRecyclerView);
        // Rows 0, 1 and 2 show an image, a video and neither, respectively. A row with neither
        // still shows its description.
        View image = row(list, 0);
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageLayout).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.videoLayout).getVisibility());
        View video = row(list, 1);
        assertEquals(View.GONE, video.findViewById(R.id.imageLayout).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoLayout).getVisibility());
        View neither = row(list, 2);
        assertEquals(View.GONE, neither.findViewById(R.id.imageLayout).getVisibility());
        assertEquals(View.GONE, neither.findViewById(R.id.videoLayout).getVisibility());
        assertEquals("Dress code: formal. Dinner starts at 20:00.", text(neither, R.id.description));

        WebView page = readied(video);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("aBcDeFgHiJk"));
        // Binding the same holder to position 3 reuses the player, which is already ready. The new
        // video is cued in that player without making it ready again.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(video), 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("qRsTuVwXyZa"));
    }

    @Test
    public void sponsorsAreShownBySection() throws Exception {
        RecyclerView sections = tap(home(), "Sponsors").getView().findViewById(R.id.sponsorsRecycleView);
        assertEquals("Partners", text(row(sections, 1), R.id.categoryName));
        // Each section row holds its own nested list of sponsors, read with the same row() helper.
        RecyclerView partners = row(sections, 1).findViewById(R.id.exhibitorsRecycleView);
        assertEquals("Veterinary College", text(row(partners, 1), R.id.sponsorName));
        // There are exactly two sections.
        assertEquals(2, sections.getAdapter().getItemCount());
    }

    @Test
    public void galleryLoadsEachYearAndOpensAnImage() throws Exception {
        MainActivity main = home();
        GridView gallery = tap(main, "Gallery").getView().findViewById(R.id.gallery);
        // Each tab loads one year's images from the server. The three tabs hold 3, 2 and 4 images.
        until(() -> gallery.getAdapter().getCount() == 3);
        click(main, R.id.gallerySecondTabBtn);
        until(() -> gallery.getAdapter().getCount() == 2);
        click(main, R.id.galleryThirdTabBtn);
        until(() -> gallery.getAdapter().getCount() == 4);
        // A touch needs a laid-out target, so the test waits until all four cells exist and the
        // second has a height.
        until(() -> gallery.getChildCount() == 4 && gallery.getChildAt(1).getHeight() > 0);
        touch(gallery.getChildAt(1));
        FullImageViewActivity image = follow(main, FullImageViewActivity.class);
        // The image that opens receives the path of the second image of the third tab.
        assertEquals("Gallery/2019/2.jpg", image.getIntent().getStringExtra("imagePath"));
    }

    @Test
    public void futureEventsShowPlaceDatesAndAnOptionalVideo() throws Exception {
        RecyclerView list = tap(home(), "Future Events").getView().findViewById(R.id.futureEventRecyclerView);
        View first = row(list, 0);
        // The location line joins the place and the start and end dates.
        assertEquals("Bucharest, 28 February - 29 February 2020", text(first, R.id.futureEventLocationName));
        assertEquals(View.VISIBLE, first.findViewById(R.id.videoLayout).getVisibility());
        View second = row(list, 1);
        assertEquals("Renal Emergencies: Medical maneuvers", text(second, R.id.futureEventName));
        assertEquals(View.GONE, second.findViewById(R.id.videoLayout).getVisibility());

        // The player gets ready once; a row that is bound again cues the new event's video.
        WebView page = readied(first);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("kLmNoPqRsTu"));
        // Position 2 is bound into the first row's holder, so the ready player must switch to that
        // event's video.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(first), 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("zYxWvUtSrQp"));
    }

    @Test
    public void contactSwitchesBetweenItsTwoTabs() throws Exception {
        MainActivity main = home();
        assertTrue(tap(main, "Contact") instanceof ContactFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pcoLayoutInfo).getVisibility());
        // The two tab buttons switch which info layout is visible. The selected tab's button text
        // turns white.
        click(main, R.id.hemodialivetBtn);
        assertEquals(View.GONE, main.findViewById(R.id.pcoLayoutInfo).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hemodialivetLayoutInfo).getVisibility());
        click(main, R.id.pcoBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pcoLayoutInfo).getVisibility());
        assertEquals(app.getColor(R.color.white), ((Button) main.findViewById(R.id.pcoBtn)).getCurrentTextColor());
    }

    @Test
    public void anExpiredSessionGoesToTheSignInScreen() throws Exception {
        MainActivity main = home();
        // A past expiry date is stored, so the next screen that is opened finds the session
        // expired.
        prefs.storeExpiresDate("2019-01-01T00:00:00Z");
        tap(main, "Speakers");
        // The expired session is reported with a toast, after which home finishes and sign-in
        // opens.
        assertEquals(app.getString(R.string.session_expire), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        follow(main, LoginActivity.class);
    }
}
