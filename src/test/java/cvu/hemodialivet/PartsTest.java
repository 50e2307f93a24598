/*
 * Tests of views and screens that the app's navigation never reaches in these tests: the
 * new-password form, the photo list adapter and the drawer menu adapter. Adapters are shown in a
 * bare RecyclerView that laidOut() measures and lays out, so their rows exist as child views
 * without any activity. Each test then inspects those child views directly or clicks them.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.presentation.activities.CreateNewPasswordActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.components.adapters.DrawerMenuAdapter;
import cvu.hemodialivet.presentation.components.adapters.PhotosViewAdapter;
import cvu.hemodialivet.presentation.components.listeners.PhotosAdapterClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The parts that nothing opens, where a rule can break. */
public class PartsTest extends AppTest {

    /** A list showing the adapter's rows, as a screen would. */
    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        // The list is built on the application context rather than on an activity.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact measure specs of 1080 by 5000 pixels give the list room to lay out every row, so
        // getChildAt(i) matches adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void createNewPasswordChecksThePasswordsThenOpensSignIn() {
        CreateNewPasswordActivity screen = Robolectric.buildActivity(CreateNewPasswordActivity.class).setup().get();
        EditText password = screen.findViewById(R.id.newPasswordEditText);
        EditText again = screen.findViewById(R.id.confirmNewPasswordEditText);
        // A five-character password fails the length check, and the confirmation differs in its
        // last digit.
        password.setText("12345");
        again.setText("12346");
        click(screen, R.id.resetPasswordButton);
        assertEquals(app.getString(R.string.register_password_invalid), password.getError());
        assertEquals(app.getString(R.string.register_passwords_differ), again.getError());
        // Nothing must be started while either field shows an error.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Six matching characters pass both checks, clear the error and lead to sign-in.
        password.setText("123456");
        again.setText("123456");
        click(screen, R.id.resetPasswordButton);
        assertNull(password.getError());
        follow(screen, LoginActivity.class);
    }

    @Test
    public void photosAreShownAt70PercentAndReportTheirPosition() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1009 by 20 pixel PNG is used because 70 percent of it rounds to 706 by 14. The width
        // is 1009 × 0.7 = 706.3, which becomes 706.
        Bitmap.createBitmap(1009, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        // The second entry is not valid Base64 image data. It still produces a row whose buttons
        // report position 1.
        photos.add("not an image");
        List<String> taps = new ArrayList<>();
        PhotosViewAdapter adapter = new PhotosViewAdapter(app, photos, new PhotosAdapterClickListener() {
            @Override
            public void onDeleteClick(int position) {
                taps.add("delete " + position);
            }

            @Override
            public void onPhotoClick(int position) {
                taps.add("photo " + position);
            }
        });
        RecyclerView list = laidOut(adapter);
        // Row 0 holds the decoded image, whose bitmap is read back from its ImageView.
        Bitmap shown = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.photoView)).getDrawable()).getBitmap();
        assertEquals(706, shown.getWidth());
        assertEquals(14, shown.getHeight());

        // The delete and photo clicks must each report the row's adapter position to the matching
        // listener method.
        list.getChildAt(1).findViewById(R.id.deleteBtn).performClick();
        list.getChildAt(1).findViewById(R.id.photoView).performClick();
        assertEquals(List.of("delete 1", "photo 1"), taps);
    }

    @Test
    public void drawerRowsPastTheSeparatorShowTheNextTitles() {
        DrawerMenuAdapter adapter = new DrawerMenuAdapter();
        RecyclerView list = laidOut(adapter);
        String[] titles = app.getResources().getStringArray(R.array.menuOptions);
        // The drawer shows seven rows, and row 3 is a separator with no title view.
        assertEquals(7, list.getChildCount());
        assertNull(list.getChildAt(3).findViewById(R.id.menu_item_title));
        for (int position : new int[] {0, 2, 4, 6}) {
            // Rows after the separator are shifted by one in the titles array. Position 4 shows
            // titles[3], and position 6 shows titles[5].
            String title = titles[position > 3 ? position - 1 : position];
            assertEquals(title, ((TextView) list.getChildAt(position).findViewById(R.id.menu_item_title)).getText().toString());
            assertEquals(title, adapter.getTitleForPosition(position));
        }
    }
}
