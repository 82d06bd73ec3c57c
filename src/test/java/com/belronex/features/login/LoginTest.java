/*
 * Exercises the sign-in flows under Robolectric against the test bank in `server`. It covers
 * password, PIN and fingerprint sign-in, refused and locked accounts, forced and expired password
 * changes, migration of legacy accounts, and the dashboard's tiles, logout and back handling. Most
 * tests start the app, fill the password fragment through signIn, and then pass the notification
 * prompt with declineNotifications to reach the dashboard. The app's preferences file, read
 * through session(), carries the access token between steps. Tests that need PIN or fingerprint
 * sign-in write the login type and mobile token through PersistData before startApp, so the
 * launcher opens that screen.
 */
package com.belronex.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.utils.LoginType;
import com.belronex.utils.PersistData;
import com.pro100svitlo.fingerprintAuthHelper.FingerprintAuthHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BankTestBase {

    /**
     * Waits for the password fragment, fills both fields and taps the login button. It returns the
     * fragment without waiting for any response, so callers wait for the toast, dialog or screen
     * they expect next.
     */
    private LoginFragment2 signIn(Activity login, String userId, String password) {
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        type(screen, R.id.et_user_id, userId);
        type(screen, R.id.et_user_password, password);
        click(screen, R.id.btn_login);
        return screen;
    }

    /**
     * Opens the same preferences file the app stores the session in. An empty "access_token" there
     * means no session was stored, which the refusal and logout tests check.
     */
    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE);
    }

    /** The notification prompt after sign-in; "No" goes on to the dashboard. */
    private PreLoginDashboardActivity declineNotifications(Activity login, String count) {
        // The dialog is taken only once it holds the pending-notification view, so an earlier
        // dialog that is still the latest is not mistaken for the prompt.
        waitUntil("the notification prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_pending_notification) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // count is the pending-notification number exactly as shown, "2" in every test here.
        assertEquals(count, ((TextView) prompt.findViewById(R.id.txt_pending_notification)).getText().toString());
        click(prompt.findViewById(R.id.noBtn));
        // The cast makes the test fail if tapping No leads anywhere but the dashboard.
        return (PreLoginDashboardActivity) follow(login);
    }

    @Test
    public void launcherOpensThePasswordSignIn() {
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity);
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        // A fresh launch must show both fields empty, because nothing has been remembered yet.
        assertEquals("", text(screen, R.id.et_user_id));
        assertEquals("", text(screen, R.id.et_user_password));
    }

    @Test
    public void passwordSignInStoresTheSessionAndOpensTheDashboard() {
        Activity login = startApp();
        signIn(login, "rahim", "Rahim@123");
        PreLoginDashboardActivity dashboard = declineNotifications(login, "2");

        // A non-empty token proves the session was stored; the name and last-login line come from
        // the server's data for this customer.
        assertFalse(session().getString("access_token", "").isEmpty());
        assertEquals("Rahim Uddin", ((TextView) dashboard.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Last login: 10-12-2026 09:15 AM",
                ((TextView) dashboard.findViewById(R.id.tv_last_login)).getText().toString());
        // Four tiles, matching indexes 0 to 3 that dashboardTilesOpenTheirAreas opens.
        assertEquals(4, ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void rememberMePrefillsTheUserIdNextTime() {
        Activity login = startApp();
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        ((android.widget.CompoundButton) view(screen, R.id.switchRemember)).setChecked(true);
        signIn(login, "rahim", "Rahim@123");
        declineNotifications(login, "2");

        // A second launch must show the remembered ID; the password field is not checked.
        LoginFragment2 again = waitForScreen(startApp(), LoginFragment2.class);
        assertEquals("rahim", text(again, R.id.et_user_id));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        Activity login = startApp();
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        // With both fields empty the user ID is checked first; once it is filled, the password
        // message follows.
        click(screen, R.id.btn_login);
        waitForToast("Please enter your user ID");
        type(screen, R.id.et_user_id, "rahim");
        click(screen, R.id.btn_login);
        waitForToast("Please enter your password");
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn(startApp(), "rahim", "wrong");
        waitForToast("Invalid user ID or password");
        // The empty default proves no token was written on refusal.
        assertEquals("", session().getString("access_token", ""));
    }

    @Test
    public void lockedCustomerIsToldAndNotSignedIn() {
        // The credentials are correct, so the refusal must come from the account's state and not
        // from the password.
        signIn(startApp(), "karim", "Karim@123");
        waitForToast("Your account is locked. Please contact your branch.");
        assertEquals("", session().getString("access_token", ""));
    }

    /** Types the change-password dialog's fields and taps its button. */
    private static void changePassword(Dialog dialog, String current, String password, String retyped) {
        ((TextView) dialog.findViewById(R.id.et_old_password)).setText(current);
        ((TextView) dialog.findViewById(R.id.et_new_password)).setText(password);
        ((TextView) dialog.findViewById(R.id.et_retype_password)).setText(retyped);
        // The dialog stays the same object across attempts, so a refused attempt can be retried on
        // it without reopening it.
        click(dialog.findViewById(R.id.btn_change_password));
    }

    @Test
    public void forcedPasswordIsChangedBeforeGoingOn() {
        // This customer must change the password right after sign-in, so the change dialog opens
        // instead of the dashboard.
        signIn(startApp(), "nasrin", "Nasrin@123");
        Dialog dialog = waitForDialog(R.id.et_old_password);
        // Mismatched new and retyped values are refused first, before any check of the current
        // password.
        changePassword(dialog, "Nasrin@123", "Nasrin@456", "Nasrin@999");
        waitForToast("The new password and the retyped password differ");

        changePassword(dialog, "Nasrin@123", "Nasrin@456", "Nasrin@456");
        waitForToast("Your password has been changed. Please sign in with the new password.");
        // Reading the stored password back shows the change reached the server and not only the
        // screen.
        assertEquals("Nasrin@456", server.bank().customer("nasrin").get("password").getAsString());
    }

    @Test
    public void expiredPasswordIsChangedToOneOfThePolicyBeforeGoingOn() {
        signIn(startApp(), "rupa", "Rupa@123");
        Dialog dialog = waitForDialog(R.id.et_old_password);
        // The refused value has no upper-case letter or symbol, while the accepted one has both
        // plus digits.
        changePassword(dialog, "Rupa@123", "rupa4567", "rupa4567");
        waitForToast("The new password does not follow the password policy");

        changePassword(dialog, "Rupa@123", "Rupa@456", "Rupa@456");
        waitForToast("Your password has been changed. Please sign in with the new password.");
        // Signing in again with the new password must reach the dashboard, so the old password no
        // longer applies.
        assertTrue(follow(signIn("rupa", "Rupa@456")) instanceof PreLoginDashboardActivity);
    }

    @Test
    public void pinSignInIsChosenByTheStoredLoginType() {
        Context app = RuntimeEnvironment.getApplication();
        // Both values are written before startApp, because the stored login type decides which
        // sign-in fragment the launcher shows.
        PersistData.INSTANCE.setIntData(app, "LOGIN_TYPE", LoginType.PIN_LOGIN.TYPE);
        PersistData.INSTANCE.setStringData(app, "MOBILE_TOKEN", "MT-RAHIM-0001");
        Activity login = startApp();
        PinLoginFragment screen = waitForScreen(login, PinLoginFragment.class);
        android.view.ViewGroup boxes = (android.view.ViewGroup) view(screen, R.id.ll_pin_number_serial);
        // Box i gets digit i + 1, so the four boxes hold the PIN 1234.
        for (int i = 0; i < 4; i++) {
            ((TextView) boxes.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        click(screen, R.id.tv_next);
        declineNotifications(login, "2");
    }

    @Test
    public void fingerprintSignInSendsTheStoredMobileToken() {
        Context app = RuntimeEnvironment.getApplication();
        PersistData.INSTANCE.setIntData(app, "LOGIN_TYPE", LoginType.TOUCH_ID_LOGIN.TYPE);
        PersistData.INSTANCE.setStringData(app, "MOBILE_TOKEN", "MT-RAHIM-0001");
        Activity login = startApp();
        waitForScreen(login, TouchIDLoginFragment.class);
        // Simulates a successful fingerprint read; with the stored token the sign-in goes straight
        // to the notification prompt.
        FingerprintAuthHelper.touchSensor(true);
        declineNotifications(login, "2");
    }

    @Test
    public void forcedPasswordOnFingerprintSignInLeadsThroughTheTerms() {
        // The customer's status is changed on the server before sign-in; the test then expects the
        // change-password dialog after the fingerprint read.
        server.bank().customer("rahim").addProperty("status", 4);
        Context app = RuntimeEnvironment.getApplication();
        PersistData.INSTANCE.setIntData(app, "LOGIN_TYPE", LoginType.TOUCH_ID_LOGIN.TYPE);
        PersistData.INSTANCE.setStringData(app, "MOBILE_TOKEN", "MT-RAHIM-0001");
        session().edit().putString("user_name", "rahim").apply();
        Activity login = startApp();
        waitForScreen(login, TouchIDLoginFragment.class);
        FingerprintAuthHelper.touchSensor(true);
        Dialog dialog = waitForDialog(R.id.et_old_password);
        changePassword(dialog, "Rahim@123", "Rahim@456", "Rahim@456");

        // After the change, the terms screen replaces the dialog. Its button refuses to go on
        // until the checkbox is ticked, and the toast text comes from the app's own string
        // resource.
        TermsAndConditionFragment terms = waitForScreen(login, TermsAndConditionFragment.class);
        assertFalse(dialog.isShowing());
        assertTrue(view(terms, R.id.btn_positive).isShown());
        click(terms, R.id.btn_positive);
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.select_terms_and_condition));
        ((android.widget.CompoundButton) view(terms, R.id.termAndCondition)).setChecked(true);
        click(terms, R.id.btn_positive);
        // Continue on the acceptance screen starts a new activity. It shows the fingerprint screen
        // again, and a second touch now signs in normally.
        click(waitForScreen(login, TermsAcceptance.class), R.id.btn_continue);
        Activity again = follow(login);
        waitForScreen(again, TouchIDLoginFragment.class);
        FingerprintAuthHelper.touchSensor(true);
        declineNotifications(again, "2");
    }

    @Test
    public void legacyCustomerMigratesToANewUserName() {
        Activity login = startApp();
        signIn(login, "sumon", "Sumon@123");
        DetailsFragment details = waitForScreen(login, DetailsFragment.class);
        // The details layout is polled until it holds three rows. Submit stays disabled until a
        // new user name has been checked as free.
        waitUntil("the customer's details", () -> ((android.view.ViewGroup) view(details, R.id.layout_details)).getChildCount() == 3);
        assertFalse(view(details, R.id.btn_submit).isEnabled());

        type(details, R.id.et_new_user_name, "rahim");
        click(details, R.id.btn_check_user_name);
        // A name already used by another customer is refused.
        waitForToast("This user name is not available");

        type(details, R.id.et_new_user_name, "sumon.das");
        click(details, R.id.btn_check_user_name);
        waitUntil("the submit button", () -> view(details, R.id.btn_submit).isEnabled());
        type(details, R.id.et_new_password, "Sumon@456");
        click(details, R.id.btn_submit);
        waitForScreen(login, SuccessFragment.class);
        // On the server the account now lives under the new name with the new password, and the
        // old name no longer exists.
        assertEquals("Sumon@456", server.bank().customer("sumon.das").get("password").getAsString());
        assertNull(server.bank().customer("sumon"));
    }

    @Test
    public void dashboardTilesOpenTheirAreas() {
        PreLoginDashboardActivity dashboard = signInToDashboard();
        // Tile indexes 0 to 3 open accounts, fund transfer, service request and More in that
        // order; openTile returns the activity started.
        assertEquals(com.belronex.features.accounts.AccountsActivity.class, openTile(dashboard, 0).getClass());
        assertEquals(com.belronex.features.fundTransfer.FundTransferActivity.class, openTile(dashboard, 1).getClass());
        assertEquals(com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity.class,
                openTile(dashboard, 2).getClass());
        assertEquals(com.belronex.features.more.MoreActivity.class, openTile(dashboard, 3).getClass());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() {
        PreLoginDashboardActivity dashboard = signInToDashboard();
        // The token is kept before logout, so the server lookup below can use it after the local
        // copy is cleared.
        String token = session().getString("access_token", "");
        click(dashboard.findViewById(R.id.iv_navigation_right));
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        assertEquals(LoginActivity.class, follow(dashboard).getClass());
        assertEquals("", session().getString("access_token", ""));
        // The server side is polled until the lookup returns null, rather than checked once.
        waitUntil("the server to end the session", () -> server.bank().session(token) == null);
    }

    @Test
    public void backOnTheDashboardAsksBeforeLeaving() {
        PreLoginDashboardActivity dashboard = signInToDashboard();
        // Back on the dashboard opens a confirmation dialog instead of leaving; Yes finishes the
        // activity.
        dashboard.onBackPressed();
        Dialog exit = waitForDialog(R.id.yesBtn);
        assertEquals("Do you want to exit the app?", ((TextView) exit.findViewById(R.id.body)).getText().toString());
        click(exit.findViewById(R.id.yesBtn));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void termsShowTheServersPage() {
        // The terms page is loaded into the WebView as data with a base URL, so the shadow's last
        // such load is searched for the heading.
        Activity more = openTile(signInToDashboard(), 3);
        click(waitForScreen(more, com.belronex.features.more.MoreDashboardFragment.class), R.id.termsAndCondition);
        TermsAndConditionFragment terms = waitForScreen(more, TermsAndConditionFragment.class);
        android.webkit.WebView page = (android.webkit.WebView) view(terms, R.id.webview);
        waitUntil("the terms page", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms and Conditions"));
    }

    @Test
    public void logoutFromAScreenClearsTheSession() {
        Activity more = openTile(signInToDashboard(), 3);
        // Logout from a More screen uses the same navigation button and confirmation dialog as the
        // dashboard.
        click(waitForScreen(more, com.belronex.features.more.MoreDashboardFragment.class), R.id.iv_navigation_right);
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        assertEquals(LoginActivity.class, follow(more).getClass());
        assertEquals("", session().getString("access_token", ""));
    }

    @Test
    public void customerInMigrationIsSentToSignUpAgain() {
        // Here signIn returns the login activity. A customer in migration makes it start
        // SignUpActivity with isMigrated set to true and the title "Migration".
        Activity login = signIn("mitu", "Mitu@123");
        // peek only waits for the intent; get then takes it so its component and extras can be
        // read.
        waitUntil("sign-up to start", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(com.belronex.features.signUp.SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMigrated", false));
        assertEquals("Migration", next.getStringExtra("title"));
    }

    @Test
    public void expiredSessionSendsTheUserBackToSignIn() {
        PreLoginDashboardActivity dashboard = signInToDashboard();
        // All server sessions end while the dashboard stays open. The next request, made by
        // opening accounts, must give the expiry toast and a return to LoginActivity.
        server.bank().expireSessions();
        Activity accounts = openTile(dashboard, 0);
        waitForToast("Your session has expired. Please sign in again.");
        assertEquals(LoginActivity.class, follow(accounts).getClass());
    }
}
