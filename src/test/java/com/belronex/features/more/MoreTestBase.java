/*
 * Shared helpers for the More tests: sign-in up to the More menu, two-step navigation through the
 * menu, OTP entry and title checks, all built on BankTestBase's waiting and clicking.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import belronex.com.R;
import com.belronex.BankTestBase;

import org.robolectric.RuntimeEnvironment;

/** Sign-in to the More menu, drop-down picks and the OTP step of the More screens. */
public abstract class MoreTestBase extends BankTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so expected texts follow the
     * app's resources instead of copies.
     */
    protected static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs rahim in and opens the More tile of the home dashboard. */
    protected Activity openMore() {
        // Index 3 of the home dashboard is the More tile, and the dashboard fragment is awaited so
        // that callers start on it.
        Activity more = openTile(signInToDashboard(), 3);
        waitForScreen(more, MoreDashboardFragment.class);
        return more;
    }

    /** From the More menu: a tile, then one entry of the menu it opens. */
    protected <T extends Fragment> T open(Activity more, int tile, Class<? extends Fragment> menu, int entry,
                                          Class<T> screen) {
        click(waitForScreen(more, MoreDashboardFragment.class), tile);
        click(waitForScreen(more, menu), entry);
        return waitForScreen(more, screen);
    }

    /** Types the one-time password the bank last sent to rahim and submits it. */
    protected void enterOtp(Fragment otpScreen) {
        enterOtp(otpScreen, server.bank().lastOtp("rahim"));
    }

    /**
     * Takes the OTP as an argument, so a caller can submit any code, including a wrong one.
     */
    protected static void enterOtp(Fragment otpScreen, String otp) {
        type(otpScreen, R.id.et_otp, otp);
        click(otpScreen, R.id.btn_otp_input);
    }

    protected static void assertTitle(String title, Fragment screen) {
        assertEquals(title, text(screen, R.id.tv_action_bar_title));
    }
}
