/*
 * Robolectric tests that drive the account screens through the real activity. An AccountServer on
 * port 8090 is started before each launch. Tests that need empty or late replies stop that server
 * and start a MockWebServer with queued responses on the same port. stop() then shuts down
 * whichever servers were started. Accounts are created through the API and then checked through
 * the form, the profile screen, the stored preferences and the toasts.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.ounc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import model.RegisterRequest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import standin.AccountServer;

public class AccountTest extends AppTest {
    private AccountServer server;
    private MockWebServer mock;

    @Before
    public void start() throws Exception {
        // Port 8090 is shared with reply(), which can take it over only after this server has
        // stopped.
        server = new AccountServer(8090);
        launch();
    }

    @After
    public void stop() throws IOException {
        server.stop();
        // mock is set only in tests that called reply().
        if (mock != null) {
            mock.shutdown();
        }
    }

    /** The account server gives way to one that sends these replies. */
    private void reply(MockResponse... responses) throws IOException {
        // The account server must release port 8090 before the mock can bind to it.
        server.stop();
        mock = new MockWebServer();
        // Each queued response answers one request, in the order they were queued.
        for (MockResponse response : responses) {
            mock.enqueue(response);
        }
        mock.start(8090);
    }

    private void register(String email, String phone, String fax) throws Exception {
        // Creates the account directly through the API and fails the test unless the server
        // reports success. The email is also passed as the username, and the names are mixed-case
        // on purpose.
        assertTrue(activity.getApiService().registerUser(new RegisterRequest(email, "Secret123", "acme tools",
                "1 Main St", "Albany", "NY", "NY", "12207", phone, fax, "jANE", "doe", email)).execute().body().isSuccess());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForToast(String text) throws InterruptedException {
        // Polls until the newest toast has exactly this text; earlier toasts do not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void confirm() {
        // Presses the positive button of the newest alert dialog, then lets pending main-thread
        // work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void logIn() throws Exception {
        List<String> httpLog = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { httpLog.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Collects every line logged under this java.util.logging name while the two logins below
        // run.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        register("jane@example.com", "1234567890", "");
        type(R.id.etUsername, "jane@example.com");
        type(R.id.etLoginPassword, "wrong");
        click(R.id.btnLogin);
        waitForToast("Wrong email or password.");
        // A wrong password must produce this toast and leave the user logged out.
        assertFalse(activity.isLoggedIn());

        type(R.id.etLoginPassword, "Secret123");
        click(R.id.btnLogin);
        // The token arrives later through LoginEvent, so the test waits for the logged-in flag
        // instead of checking right away.
        waitFor(activity::isLoggedIn);
        assertNotNull(activity.getToken());
        // The username typed at login is stored as the user email.
        assertEquals("jane@example.com", activity.getUserEmail());
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler);
        // The log must not be empty, or the two checks that follow would pass with nothing to
        // search.
        assertFalse(httpLog.isEmpty());
        assertFalse(String.join("\n", httpLog).contains("Secret123"));
        assertFalse(String.join("\n", httpLog).contains(activity.getToken()));

        activity.logout();
        // logout must remove the stored token.
        assertFalse(activity.hasToken());
    }

    /**
     * Fills every text field with values the form accepts; the company state spinner keeps its
     * default.
     */
    private void fillRegisterForm(String email) {
        type(R.id.etFirstName, "Jane");
        type(R.id.etLastName, "Doe");
        type(R.id.etCompanyName, "Acme");
        type(R.id.etCompanyPhone, "1234567890");
        type(R.id.etCompanyAddress, "1 Main St");
        type(R.id.etCompanyCity, "Albany");
        type(R.id.etCompanyZip, "12207");
        type(R.id.etUserEmail, email);
        type(R.id.etPassword, "Secret123");
    }

    private int background() {
        // Identifies the register button's background by the drawable resource it was created
        // from, which tells the enabled style from the disabled one.
        return shadowOf(activity.findViewById(R.id.btnRegister).getBackground()).getCreatedFromResId();
    }

    @Test
    public void register() throws Exception {
        // Creating this account first makes the form's first submit run into an email that is
        // already taken.
        register("taken@example.com", "1234567890", "");
        click(R.id.btnDashRegister);
        // An empty form opens with NY selected and the button disabled.
        assertEquals("NY", ((Spinner) activity.findViewById(R.id.spCompanyState)).getSelectedItem());
        assertEquals(R.drawable.buttondisablestyle, background());

        EditText password = activity.findViewById(R.id.etPassword);
        // The first toggle shows the password as plain text and switches the icon to content_hide;
        // the second toggle hides it again.
        click(R.id.passwordToggle);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.content_hide, shadowOf(((ImageButton) activity.findViewById(R.id.passwordToggle)).getDrawable()).getCreatedFromResId());
        idle();
        click(R.id.passwordToggle);
        assertFalse(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        fillRegisterForm("taken@example.com");
        assertEquals(R.drawable.buttonstyle, background());
        click(R.id.btnRegister);
        waitForToast("An account for taken@example.com already exists.");

        // Only the email changes; the rest of the form stays filled.
        type(R.id.etUserEmail, "new@example.com");
        idle();
        click(R.id.btnRegister);
        waitForToast(activity.getString(R.string.reg_success_login_with_pass));
        assertEquals("new@example.com", activity.getUserEmail());
        // A successful registration stores the email and returns to the dashboard.
        assertEquals(DashboardFragment.class, current().getClass());
    }

    @Test
    public void registerEmptyOrLateReply() throws Exception {
        // Both replies are 204 with no body. The first answers at once, and the second waits 300
        // ms so the screen can be left while it is still pending.
        reply(new MockResponse().setResponseCode(204), new MockResponse().setResponseCode(204).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        click(R.id.btnDashRegister);
        fillRegisterForm("jane@example.com");
        click(R.id.btnRegister);
        // An empty body must produce the default register error.
        waitForToast(activity.getString(R.string.default_register_error));

        click(R.id.btnRegister);
        leaveBeforeTheReply();
    }

    /** Leaves the screen, lets its exit end, then lets the late reply arrive. */
    private void leaveBeforeTheReply() throws InterruptedException {
        Fragment screen = current();
        activity.onBackPressed();
        // One second of main-looper time lets the exit finish, after which the old screen must be
        // detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(screen.getActivity());
        // A real sleep of 600 ms outlasts the 300 ms header delay, so the reply has arrived. idle
        // then runs its callback, which must leave the dashboard showing.
        Thread.sleep(600);
        idle();
        assertEquals(DashboardFragment.class, current().getClass());
    }

    @Test
    public void registerRules() {
        click(R.id.btnDashRegister);
        fillRegisterForm("jane@example.com");
        ((Spinner) activity.findViewById(R.id.spCompanyState)).setSelection(0);
        // With spinner position 0, the button shows as disabled, and a click sets no phone error,
        // so no validation ran.
        idle();
        assertEquals(R.drawable.buttondisablestyle, background());
        click(R.id.btnRegister);
        assertNull(((EditText) activity.findViewById(R.id.etCompanyPhone)).getError());

        ((Spinner) activity.findViewById(R.id.spCompanyState)).setSelection(3);
        // Each value breaks one rule: a 9-digit phone, a 4-digit zip, an email without @, and a
        // 5-letter password.
        type(R.id.etCompanyPhone, "123456789");
        type(R.id.etCompanyZip, "1234");
        type(R.id.etUserEmail, "jane.acme");
        type(R.id.etPassword, "short");
        // Once a state is picked, the button looks enabled even though fields are invalid, because
        // the rules are checked only on click.
        assertEquals(R.drawable.buttonstyle, background());
        click(R.id.btnRegister);
        assertEquals("Phone must have 10 digits", ((EditText) activity.findViewById(R.id.etCompanyPhone)).getError().toString());
        assertEquals("Zip must be 5 or 9 digits", ((EditText) activity.findViewById(R.id.etCompanyZip)).getError().toString());
        assertNotNull(((EditText) activity.findViewById(R.id.etUserEmail)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.etPassword)).getError());
        // A valid field gets no error, and invalid input sends nothing, so no toast appears.
        assertNull(((EditText) activity.findViewById(R.id.etCompanyCity)).getError());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void openProfile(String email) throws InterruptedException {
        // The profile screen looks up the saved email; the helper waits until the newest dialog is
        // no longer showing.
        activity.saveUserEmail(email);
        click(R.id.btnDashProfile);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profile() throws Exception {
        register("jane@example.com", "1234567890", "");
        openProfile("jane@example.com");
        // The name registered as "jANE" "doe" reads back capitalised with a trailing space.
        assertEquals("Jane Doe ", text(R.id.profileName));
        assertEquals("(123)456-7890", text(R.id.profileCompanyPhone));
        assertEquals("Albany, NY 12207", text(R.id.profileCompanyCity));
        // An empty fax hides both its value and its title with INVISIBLE, so the layout keeps
        // their space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.profileCompanyFax).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.profileCompanyFaxTitle).getVisibility());
    }

    @Test
    public void profileRules() throws Exception {
        register("fax@example.com", "12345", "5556667777");
        openProfile("fax@example.com");
        // A 5-digit phone is shown as stored, while the 10-digit fax gets the bracketed form.
        assertEquals("12345", text(R.id.profileCompanyPhone));
        assertEquals("(555)666-7777", text(R.id.profileCompanyFax));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profileCompanyFaxTitle).getVisibility());

        activity.onBackPressed();
        openProfile("nobody@example.com");
        // An email with no account produces the default profile error.
        assertEquals(activity.getString(R.string.default_profile_error), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // The toast is reset so the next check cannot pass on the previous toast.
        ShadowToast.reset();
        // The first empty reply must also produce the default error. The second arrives 300 ms
        // late, after the screen has been left.
        reply(new MockResponse().setResponseCode(204), new MockResponse().setResponseCode(204).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        openProfile("fax@example.com");
        assertEquals(activity.getString(R.string.default_profile_error), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        click(R.id.btnDashProfile);
        leaveBeforeTheReply();
    }

    @Test
    public void logOut() throws Exception {
        activity.saveRegUsername(" jANE  doe");
        // The stored registered username " jANE  doe" reads back as "Jane Doe ".
        assertEquals("Jane Doe ", activity.getRegUsername());
        activity.saveToken("token");
        activity.setLoggedIn(true);
        register("jane@example.com", "1234567890", "");
        openProfile("jane@example.com");
        click(R.id.btnLogout);
        confirm();
        assertFalse(activity.isLoggedIn());
        // Logging out also clears the registered username and returns to the dashboard.
        assertNull(activity.getRegUsername());
        assertEquals(DashboardFragment.class, current().getClass());
    }

    @Test
    public void deleteAccount() throws Exception {
        register("jane@example.com", "1234567890", "");
        openProfile("jane@example.com");
        click(R.id.btnDelete);
        confirm();
        // After the confirmation, a second alert reports the deletion, and it must also be
        // confirmed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Your account has been deleted.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        confirm();
        assertFalse(activity.isLoggedIn());
        assertEquals(DashboardFragment.class, current().getClass());
        // The deleted account can no longer log in.
        assertFalse(activity.getApiService().loginUser(new model.LoginRequest("jane@example.com", "Secret123")).execute().body().isSuccess());

        register("joe@example.com", "1234567890", "");
        openProfile("joe@example.com");
        // With no server listening, the delete request fails, which must show the default delete
        // error.
        server.stop();
        click(R.id.btnDelete);
        confirm();
        waitForToast(activity.getString(R.string.default_delete_error));
    }
}
