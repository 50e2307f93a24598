package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import cvu.hemodialivet.presentation.activities.ConfirmSecurityCodeActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    private LoginActivity signIn(String email, String password) {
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
    public void goodLoginStoresTheSessionAndOpensHome() throws Exception {
        String email = newUser(true);
        LoginActivity login = signIn(email, PASSWORD);
        until(login::isFinishing);
        assertFalse(prefs.retrieveTokenComponent().isEmpty());
        assertFalse(prefs.isSessionExpire());
        follow(login, MainActivity.class);
    }
}
