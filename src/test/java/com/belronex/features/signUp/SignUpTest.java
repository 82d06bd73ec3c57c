/*
 * Robolectric tests that run sign-up from the login screen's link against the test bank server, by
 * account number or by credit card, and for a customer sent to sign-up when signing in. The
 * helpers chain in a fixed order: openSignUp, confirmAccount to reach the user-name step,
 * chooseUserName to reach the OTP step, finishSignUp back to the login activity, then firstSignIn,
 * which replaces the temporary password and checks the dashboard. The OTP and the temporary
 * password are read from the server's records, and the tests check those records again to see
 * whether a user was created or removed.
 */
package com.belronex.features.signUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.login.LoginActivity;
import com.belronex.features.login.LoginFragment2;
import com.belronex.features.signUp.accountnumber.InputAccountOrCardNumberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up from the login screen's link, by account or by credit card, up to the first sign-in of
 * the new user; Shirin Sultana is a customer of the bank without an internet banking user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends BankTestBase {

    /**
     * Reads an app string resource, so the expected toast texts follow the resources rather than
     * literals in the test.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private Activity openSignUp() {
        Activity login = startApp();
        click(waitForScreen(login, LoginFragment2.class), R.id.tvSignUp);
        Activity signUp = follow(login);
        // The sign-up link must lead to the sign-up activity; the later steps look for their
        // fragments in it.
        assertTrue(signUp instanceof SignUpActivity);
        return signUp;
    }

    /** Sign-up by Shirin's account up to the user name step. */
    private InputUserNameFragment confirmAccount(Activity signUp) {
        return confirmAccount(signUp, "1041100000011", "02-02-1992", "shirin@bank.example", "01711000007");
    }

    /**
     * The account, date of birth, e-mail and mobile must match the bank's records for the flow to
     * move from the details step to the user-name step; the other steps' tests depend on that.
     */
    private InputUserNameFragment confirmAccount(Activity signUp, String account, String dob, String email, String mobile) {
        InputAccountOrCardNumberFragment first = waitForScreen(signUp, InputAccountOrCardNumberFragment.class);
        type(first, R.id.et_account_or_card_no, account);
        click(first, R.id.btn_next);
        SignUpAccountDetailsFragment details = waitForScreen(signUp, SignUpAccountDetailsFragment.class);
        type(details, R.id.et_dob, dob);
        type(details, R.id.et_email, email);
        type(details, R.id.et_mobile, mobile);
        click(details, R.id.btn_next);
        return waitForScreen(signUp, InputUserNameFragment.class);
    }

    /** Picks the user name, accepts the terms and asks for the OTP. */
    private InputCardOtpFragment chooseUserName(Activity signUp, String userName) {
        InputUserNameFragment step = waitForScreen(signUp, InputUserNameFragment.class);
        type(step, R.id.et_username, userName);
        ((CheckBox) view(step, R.id.cbTermsAndCondition)).setChecked(true);
        click(step, R.id.btn_next);
        return waitForScreen(signUp, InputCardOtpFragment.class);
    }

    /** The OTP step, the completion screen, and back to the login screen. */
    private Activity finishSignUp(Activity signUp, String userName) {
        InputCardOtpFragment otp = chooseUserName(signUp, userName);
        // The OTP is looked up by the chosen user name, not by the account, so the same name must
        // be passed on from chooseUserName.
        type(otp, R.id.et_sign_up_otp, server.bank().lastOtp(userName));
        click(otp, R.id.btn_next);
        // The completion screen is left through its image, and the sign-up activity is expected to
        // hand over to the login activity.
        click(waitForScreen(signUp, SignUpCompleteFragment.class), R.id.iv_sign_up_complete);
        Activity login = follow(signUp);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * The temporary password the SMS brought must be replaced at the first sign-in; then the new
     * user signs in to the dashboard.
     */
    private void firstSignIn(Activity login, String userName, String newPassword) {
        // The temporary password is read from the server before sign-in; it is the one the app
        // must ask to replace.
        String temporary = server.bank().customer(userName).get("password").getAsString();
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        type(screen, R.id.et_user_id, userName);
        type(screen, R.id.et_user_password, temporary);
        click(screen, R.id.btn_login);
        // The dialog counts only once it has the old-password field, so an earlier, unrelated
        // dialog does not satisfy the wait.
        waitUntil("the change-password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_old_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_old_password)).setText(temporary);
        ((TextView) dialog.findViewById(R.id.et_new_password)).setText(newPassword);
        ((TextView) dialog.findViewById(R.id.et_retype_password)).setText(newPassword);
        click(dialog.findViewById(R.id.btn_change_password));
        waitForToast("Your password has been changed. Please sign in with the new password.");

        // No notifications wait for a new user: the dashboard opens straight away.
        Activity again = signIn(userName, newPassword);
        PreLoginDashboardActivity dashboard = (PreLoginDashboardActivity) follow(again);
        // The dashboard must show the customer name held by the server for the new user, which
        // shows the sign-in reached that user's data.
        assertEquals(server.bank().customer(userName).get("customerName").getAsString(),
                ((TextView) dashboard.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void signUpByAccountThenSignInAsTheNewUser() {
        Activity signUp = openSignUp();
        InputUserNameFragment step = confirmAccount(signUp);
        assertEquals("Shirin Sultana", text(step, R.id.tv_account_full_name));
        assertEquals("02-02-1992", text(step, R.id.tv_account_dob));

        firstSignIn(finishSignUp(signUp, "shirin"), "shirin", "Shirin@456");
        // The new user's first account must be the one used to sign up, so the user was tied to
        // that account.
        assertEquals("1041100000011", server.bank().customer("shirin").getAsJsonArray("accounts")
                .get(0).getAsJsonObject().get("accountNumber").getAsString());
    }

    @Test
    public void signUpByCreditCardThenSignInAsTheNewUser() {
        Activity signUp = openSignUp();
        InputAccountOrCardNumberFragment first = waitForScreen(signUp, InputAccountOrCardNumberFragment.class);
        // Switching to credit card shows the client ID field, which this mode asks for besides the
        // card number.
        click(first, R.id.creditCardTv);
        type(first, R.id.et_client_id, "CL1007");
        type(first, R.id.et_account_or_card_no, "4256780000005678");
        click(first, R.id.btn_next);
        SignUpCardPinFragment pin = waitForScreen(signUp, SignUpCardPinFragment.class);
        type(pin, R.id.et_card_pin, "1111");
        type(pin, R.id.et_card_expiry, "08/29");
        click(pin, R.id.btn_next);
        // The first PIN is expected to be refused while the expiry is accepted as entered.
        waitForToast("The card PIN or expiry date is not correct");
        // Only the PIN is retyped; the expiry field keeps the value already entered.
        type(pin, R.id.et_card_pin, "4321");
        click(pin, R.id.btn_next);
        // The card path goes from the PIN step straight to the user-name step, and the e-mail
        // shown there comes from the bank's records, not from typing.
        assertEquals("shirin@bank.example", text(waitForScreen(signUp, InputUserNameFragment.class), R.id.tv_account_email));

        firstSignIn(finishSignUp(signUp, "shirin.s"), "shirin.s", "Shirin@789");
    }

    @Test
    public void customerInMigrationSignsUpAgainThenSignsInAsTheNewUser() {
        // Signing in as this customer is expected to lead to the sign-up activity rather than the
        // dashboard.
        Activity signUp = follow(signIn("mitu", "Mitu@123"));
        confirmAccount(signUp, "1061100000011", "01-01-1980", "mitu@bank.example", "01711000005");
        firstSignIn(finishSignUp(signUp, "mitu.r"), "mitu.r", "Mitu@4567");
        // After signing up again under a new name, the old user must no longer exist on the
        // server.
        assertNull(server.bank().customer("mitu"));
    }

    /**
     * Walks the checks in the order the screens make them: each toast is expected only after the
     * field before it has been filled.
     */
    @Test
    public void emptyFieldsAreRefusedAtEachStep() {
        Activity signUp = openSignUp();
        InputAccountOrCardNumberFragment first = waitForScreen(signUp, InputAccountOrCardNumberFragment.class);
        click(first, R.id.btn_next);
        waitForToast(string(R.string.account_number_require));
        // In credit-card mode the client ID is checked before the card number, so the empty card
        // number gives its own toast only after the client ID is typed.
        click(first, R.id.creditCardTv);
        click(first, R.id.btn_next);
        waitForToast(string(R.string.client_id_require));
        type(first, R.id.et_client_id, "CL1007");
        click(first, R.id.btn_next);
        waitForToast(string(R.string.account_card_required));

        click(first, R.id.accountTv);
        type(first, R.id.et_account_or_card_no, "1031100000011");
        click(first, R.id.btn_next);
        // An account that already has an internet banking user is refused at the first step.
        waitForToast("This account already has an internet banking user. Please sign in.");
        type(first, R.id.et_account_or_card_no, "1041100000011");
        click(first, R.id.btn_next);
        SignUpAccountDetailsFragment details = waitForScreen(signUp, SignUpAccountDetailsFragment.class);
        click(details, R.id.btn_next);
        waitForToast(string(R.string.signup_dob_required));
        type(details, R.id.et_dob, "02-02-1992");
        click(details, R.id.btn_next);
        waitForToast(string(R.string.signup_email_required));
        type(details, R.id.et_email, "shirin@bank.example");
        click(details, R.id.btn_next);
        waitForToast(string(R.string.signup_mobile_required));
        type(details, R.id.et_mobile, "01711000007");
        click(details, R.id.btn_next);

        InputUserNameFragment step = waitForScreen(signUp, InputUserNameFragment.class);
        ((CheckBox) view(step, R.id.cbTermsAndCondition)).setChecked(true);
        click(step, R.id.btn_next);
        waitForToast(string(R.string.message_invalid_user_id));
    }

    @Test
    public void termsMustBeAccepted() {
        Activity signUp = openSignUp();
        InputUserNameFragment step = confirmAccount(signUp);
        type(step, R.id.et_username, "shirin");
        click(step, R.id.btn_next);
        waitForToast(string(R.string.please_accept_terms_and_condition));
        // With the terms refused, no OTP was issued for the chosen user name.
        assertNull(server.bank().lastOtp("shirin"));
    }

    @Test
    public void shortOtpIsRefused() {
        Activity signUp = openSignUp();
        confirmAccount(signUp);
        InputCardOtpFragment otp = chooseUserName(signUp, "shirin");
        // Three digits are too short, so this is expected to be refused before the OTP step moves
        // on.
        type(otp, R.id.et_sign_up_otp, "123");
        click(otp, R.id.btn_next);
        waitForToast(string(R.string.message_invalid_otp));
        assertTrue(otp.isVisible());
    }

    @Test
    public void wrongOtpIsRefusedAndNoUserIsCreated() {
        Activity signUp = openSignUp();
        confirmAccount(signUp);
        InputCardOtpFragment otp = chooseUserName(signUp, "shirin");
        // Picks a code that cannot be the one issued: if the last OTP happens to be all zeros, all
        // ones is used, otherwise all zeros.
        String wrong = "000000".equals(server.bank().lastOtp("shirin")) ? "111111" : "000000";
        type(otp, R.id.et_sign_up_otp, wrong);
        click(otp, R.id.btn_next);
        waitForToast("The OTP is not correct");
        // A wrong OTP must not create the user on the server.
        assertNull(server.bank().customer("shirin"));
    }
}
