/*
 * Robolectric tests of LoginActivity: leaving a stored session, checking fields on the device, and
 * the server's three outcomes for a sign-in request. signIn() opens a fresh sign-in screen, fills
 * both fields and presses the button. Server replies arrive asynchronously, so each test waits
 * with until() for a toast, a started activity or the screen finishing, then checks what prefs
 * holds.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import cvu.hemodialivet.presentation.activities.ConfirmSecurityCodeActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opening the app and signing in. */
public class SignInTest extends AppTest {

    private LoginActivity signIn(String email, String password) {
        // setup() runs the activity through create, start and resume, so any redirect for an
        // existing session has already happened when this returns.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        click(login, R.id.loginButton);
        return login;
    }

    @Test
    public void withoutSessionTheSignInScreenShows() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Sign in", ((Button) login.findViewById(R.id.loginButton)).getText().toString());
    }

    @Test
    public void storedSessionGoesStraightHome() throws Exception {
        storeSession(newUser(true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored session the sign-in screen finishes at once and starts home.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badFieldsShowTheirErrorsAndSendNothing() {
        // The e-mail has no valid form and the password has five characters, so both fields fail.
        // The failure is reported as a general toast.
        LoginActivity login = signIn("not-an-email", "12345");
        assertEquals(app.getString(R.string.login_username_invalid), ((EditText) login.findViewById(R.id.usernameEditText)).getError());
        assertEquals(app.getString(R.string.login_password_invalid), ((EditText) login.findViewById(R.id.passwordEditText)).getError());
        assertEquals(app.getString(R.string.login_credentials_invalid), ShadowToast.getTextOfLatestToast());
        // The button is disabled only while a request is out.
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn(newUser(true), "wrong-password");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's own error text is shown, and no token is stored.
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.retrieveTokenComponent());
    }

    @Test
    public void inactiveAccountOpensTheConfirmScreen() throws Exception {
        String email = newUser(false);
        LoginActivity login = signIn(email, PASSWORD);
        // The confirm screen is started only once the server answers, so the test waits for the
        // intent without consuming it.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ConfirmSecurityCodeActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the e-mail as an extra. The login details are kept but no
        // token is stored.
        assertEquals(email, next.getStringExtra("email"));
        assertNotNull(prefs.retrieveUserLoginModel());
        assertEquals("", prefs.retrieveTokenComponent());
    }

    @Test
    public void goodLoginStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity login = signIn(newUser(true), PASSWORD);
        // A successful sign-in finishes the screen, stores a token and leaves the session
        // unexpired.
        until(login::isFinishing);
        assertFalse(prefs.retrieveTokenComponent().isEmpty());
        assertFalse(prefs.isSessionExpire());
        follow(login, MainActivity.class);
    }
}
