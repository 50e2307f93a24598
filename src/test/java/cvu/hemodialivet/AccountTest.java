/*
 * Robolectric tests that walk the account screens against AppTest's stub server: sign-up with
 * local checks, activation by code, resending a code, and resetting a forgotten password. Helpers
 * set field text directly, read a field's error, and reach RegisterActivity through the sign-in
 * screen's link, so the navigation is covered too. Results are checked through toasts, started
 * intents, stored preferences, and direct login calls whose status shows whether an account is
 * active and which password it has. Tests that need a new address add a random part to it, keeping
 * it apart from other tests' accounts on the shared server.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.presentation.activities.ConfirmSecurityCodeActivity;
import cvu.hemodialivet.presentation.activities.ForgotPasswordActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.activities.RegisterActivity;
import cvu.hemodialivet.presentation.activities.ResetPasswordActivity;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing up, activating the account, and resetting a password. */
public class AccountTest extends AppTest {

    /**
     * Sets the text without key events; the id must belong to an EditText or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Null when the field passed its last check, since validation clears the error then.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Clicks the sign-in screen's sign-up link and starts what it launched, failing unless that is
     * RegisterActivity.
     */
    private RegisterActivity signUpScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.link_signup);
        return follow(login, RegisterActivity.class);
    }

    /**
     * Every field but the e-mail gets a value that passes validation, so with a valid address the
     * click sends the request; the answer arrives later and callers wait for it.
     */
    private RegisterActivity signUp(String email) {
        RegisterActivity register = signUpScreen();
        type(register, R.id.userFirstNameEditText, "Ioana");
        type(register, R.id.userLastNameEditText, "Marin");
        type(register, R.id.emailEditText, email);
        type(register, R.id.phoneNumberEditText, "0712345678");
        type(register, R.id.passwordEditText, PASSWORD);
        type(register, R.id.confirmPasswordEditText, PASSWORD);
        click(register, R.id.registerButton);
        return register;
    }

    @Test
    public void signUpChecksEachFieldAndSendsNothing() {
        // The names are left blank, the e-mail lacks a domain, the phone has no digits, the
        // password has five characters and the confirmation differs, so each field fails one rule.
        RegisterActivity register = signUpScreen();
        type(register, R.id.emailEditText, "ioana@");
        type(register, R.id.phoneNumberEditText, "phone");
        type(register, R.id.passwordEditText, "12345");
        type(register, R.id.confirmPasswordEditText, "123456");
        click(register, R.id.registerButton);
        assertEquals(app.getString(R.string.register_first_name_invalid), error(register, R.id.userFirstNameEditText));
        assertEquals(app.getString(R.string.register_last_name_invalid), error(register, R.id.userLastNameEditText));
        assertEquals(app.getString(R.string.register_username_invalid), error(register, R.id.emailEditText));
        assertEquals(app.getString(R.string.register_phone_invalid), error(register, R.id.phoneNumberEditText));
        assertEquals(app.getString(R.string.register_password_invalid), error(register, R.id.passwordEditText));
        assertEquals(app.getString(R.string.register_passwords_differ), error(register, R.id.confirmPasswordEditText));
        // With no kept login and no started screen, the request was never sent.
        assertNull(prefs.retrieveUserLoginModel());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesAnInactiveAccountAndOpensTheConfirmScreen() throws Exception {
        // Eight random characters keep this address apart from those of other tests.
        String email = "new" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        RegisterActivity register = signUp(email);
        until(() -> shadowOf(register).peekNextStartedActivity() != null);
        ConfirmSecurityCodeActivity confirm = follow(register, ConfirmSecurityCodeActivity.class);
        assertEquals(email, ((EditText) confirm.findViewById(R.id.confirmEmail)).getText().toString());
        // Logging in directly still gets 418, the same status wrongCodeSignsNobodyIn expects from
        // an account that was never activated.
        assertEquals(418, api().login(new LoginRequestModel(email, PASSWORD)).execute().code());
    }

    @Test
    public void takenEmailShowsTheServersMessage() throws Exception {
        // newUser(true) already registered and activated this address, so signing up with it again
        // is refused.
        signUp(newUser(true));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An account with this e-mail already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightCodeActivatesAndSignsInWithTheKeptLogin() {
        String email = "new" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        RegisterActivity register = signUp(email);
        until(() -> shadowOf(register).peekNextStartedActivity() != null);
        ConfirmSecurityCodeActivity confirm = follow(register, ConfirmSecurityCodeActivity.class);
        // lastCodeFor reads the code the stub server issued for this address.
        type(confirm, R.id.confirmSecurityCodeEditText, server.lastCodeFor(email));
        click(confirm, R.id.confirmCodeButton);
        // Waits for the confirm screen to finish; a non-empty stored token then shows that the
        // kept login was used to sign in.
        until(confirm::isFinishing);
        assertFalse(prefs.retrieveTokenComponent().isEmpty());
        follow(confirm, MainActivity.class);
    }

    @Test
    public void wrongCodeSignsNobodyIn() throws Exception {
        String email = newUser(false);
        // Stores the login as RegisterActivity would, so a refusal comes from the code and not
        // from a missing login.
        prefs.storeUserLoginModel(new LoginRequestModel(email, PASSWORD));
        Intent intent = new Intent(app, ConfirmSecurityCodeActivity.class).putExtra("email", email);
        ConfirmSecurityCodeActivity confirm = Robolectric.buildActivity(ConfirmSecurityCodeActivity.class, intent).setup().get();
        type(confirm, R.id.confirmSecurityCodeEditText, "wrong");
        click(confirm, R.id.confirmCodeButton);
        // Waits for the spinner to close rather than for a toast, then checks the latest toast's
        // text.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wrong activation code", ShadowToast.getTextOfLatestToast());
        // The screen stays open, and a direct login still gets the inactive-account status 418.
        assertFalse(confirm.isFinishing());
        assertEquals("", prefs.retrieveTokenComponent());
        assertEquals(418, api().login(new LoginRequestModel(email, PASSWORD)).execute().code());
    }

    @Test
    public void resendAsksForANewCodeAndNeedsTheEmail() throws Exception {
        String email = newUser(false);
        // Kept so the resend can be shown to issue a different code.
        String first = server.lastCodeFor(email);
        Intent intent = new Intent(app, ConfirmSecurityCodeActivity.class).putExtra("email", email);
        ConfirmSecurityCodeActivity confirm = Robolectric.buildActivity(ConfirmSecurityCodeActivity.class, intent).setup().get();
        click(confirm, R.id.resendCodeBtn);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Verify your email to get the new security code", ShadowToast.getTextOfLatestToast());
        assertNotEquals(first, server.lastCodeFor(email));

        // With the address cleared, the resend is stopped locally with the login screen's
        // invalid-address message.
        type(confirm, R.id.confirmEmail, "");
        click(confirm, R.id.resendCodeBtn);
        assertEquals(app.getString(R.string.login_username_invalid), error(confirm, R.id.confirmEmail));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndThenSignsIn() throws Exception {
        String email = newUser(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.link_forgot);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.confirmEmailEditText, email);
        click(forgot, R.id.resetPasswordButton);
        until(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = follow(forgot, ResetPasswordActivity.class);

        type(reset, R.id.emailEditText, email);
        // Code "wrong" passes the non-empty check, but "short" has five characters, so only the
        // password rule fails and nothing is sent.
        type(reset, R.id.codeEditText, "wrong");
        type(reset, R.id.newPasswordEditText, "short");
        type(reset, R.id.confirmPasswordEditText, "short");
        click(reset, R.id.resetPasswordButton);
        assertEquals(app.getString(R.string.register_password_invalid), error(reset, R.id.newPasswordEditText));

        // Now every local check passes and the server refuses the code.
        type(reset, R.id.newPasswordEditText, "new-secret");
        type(reset, R.id.confirmPasswordEditText, "new-secret");
        click(reset, R.id.resetPasswordButton);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong reset code", ShadowToast.getTextOfLatestToast());
        // The old password still signs in with 200, so the refused reset changed nothing.
        assertEquals(200, api().login(new LoginRequestModel(email, PASSWORD)).execute().code());

        // The issued code succeeds; the screen finishes and opens sign-in, where the new password
        // then leads to MainActivity.
        type(reset, R.id.codeEditText, server.lastCodeFor(email));
        click(reset, R.id.resetPasswordButton);
        until(reset::isFinishing);
        LoginActivity again = follow(reset, LoginActivity.class);
        type(again, R.id.usernameEditText, email);
        type(again, R.id.passwordEditText, "new-secret");
        click(again, R.id.loginButton);
        until(again::isFinishing);
        follow(again, MainActivity.class);
    }
}
