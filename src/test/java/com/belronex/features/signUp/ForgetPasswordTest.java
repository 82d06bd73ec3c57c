/*
 * Robolectric tests that drive the forgotten-password flow through the app's screens against the
 * test bank server, then check the toasts and the password the server stores. Each test opens the
 * screen from the login link and calls a shared helper that identifies the user and gets an OTP
 * sent; the test then enters the OTP and the new passwords. The helper first tries a mobile number
 * that does not match, so every test also covers that refusal before the OTP step.
 */
package com.belronex.features.signUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.forgetPassword.ForgetPasswordActivity;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordScreen;
import com.belronex.features.login.LoginFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forgotten password from the login screen's link: identify, OTP and new password, sign in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends BankTestBase {

    /** Opens the screen from the login link, identifies jamal and has the OTP sent. */
    private ForgetPasswordScreen identifyJamal(Activity host) {
        ForgetPasswordScreen screen = waitForScreen(host, ForgetPasswordScreen.class);
        type(screen, R.id.et_user_name, "jamal");
        type(screen, R.id.et_dob, "20-07-1990");
        type(screen, R.id.et_email, "jamal@bank.example");
        type(screen, R.id.et_mobile, "01711000009");
        click(screen, R.id.btn_send_otp);
        // The first mobile number is expected not to match the bank's records, so no OTP is sent
        // yet and the screen stays on the identification step.
        waitForToast("The details do not match the bank's records");
        type(screen, R.id.et_mobile, "01711000006");
        click(screen, R.id.btn_send_otp);
        // The reset fields are on the same screen and become visible only once the OTP is sent, so
        // this waits for that layout instead of a new screen.
        waitUntil("the OTP step", () -> view(screen, R.id.layout_reset).getVisibility() == View.VISIBLE);
        return screen;
    }

    private Activity openForgetPassword() {
        Activity login = startApp();
        click(waitForScreen(login, LoginFragment2.class), R.id.tv_forget_password);
        Activity host = follow(login);
        // The activity that follows must be the forgotten-password activity, or every later step
        // would look for views that are not there.
        assertTrue(host instanceof ForgetPasswordActivity);
        return host;
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() {
        Activity host = openForgetPassword();
        ForgetPasswordScreen screen = identifyJamal(host);
        // A wrong OTP, then a password against the policy, leave the OTP usable on the same screen.
        type(screen, R.id.et_otp, "000000".equals(server.bank().lastOtp("jamal")) ? "111111" : "000000");
        type(screen, R.id.et_new_password, "jamal456");
        type(screen, R.id.et_retype_password, "jamal456");
        click(screen, R.id.btn_reset_password);
        waitForToast("The OTP is not correct");
        // The OTP read from the server is the right one, so the refusal that follows can only come
        // from the password policy.
        type(screen, R.id.et_otp, server.bank().lastOtp("jamal"));
        click(screen, R.id.btn_reset_password);
        waitForToast("The new password does not follow the password policy");
        type(screen, R.id.et_new_password, "Jamal@456");
        type(screen, R.id.et_retype_password, "Jamal@456");
        click(screen, R.id.btn_reset_password);
        waitForToast("Your password has been reset. Please sign in with the new password.");
        // A finished reset closes the activity, leaving the user to sign in again with the new
        // password.
        assertTrue(host.isFinishing());
        assertEquals("Jamal@456", server.bank().customer("jamal").get("password").getAsString());

        assertTrue(follow(signIn("jamal", "Jamal@456")) instanceof PreLoginDashboardActivity);
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        ForgetPasswordScreen screen = identifyJamal(openForgetPassword());
        type(screen, R.id.et_otp, server.bank().lastOtp("jamal"));
        type(screen, R.id.et_new_password, "Jamal@456");
        type(screen, R.id.et_retype_password, "Jamal@457");
        click(screen, R.id.btn_reset_password);
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.new_and_retype_password_error_msg));
        // The stored password is still the fixture's starting one, so the mismatch was refused
        // before any reset took place.
        assertEquals("Jamal@123", server.bank().customer("jamal").get("password").getAsString());
    }
}
