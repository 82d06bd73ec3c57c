/*
 * Checks PIN sign-in settings reached through the More menu, against both the test bank server and
 * the device's PersistData store. setPin turns the switch on from an off state and sets a PIN.
 * pinSignIn then enters that PIN on PinLoginFragment and declines the notification prompt. Other
 * tests cover the checks on the two PIN fields, forgot-PIN on the device where PIN sign-in was
 * set, and forgot-PIN refused when the device settings were only written locally.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import belronex.com.R;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.login.LoginFragment2;
import com.belronex.features.login.PinLoginFragment;
import com.belronex.features.more.touchid.PinSettingsFragment;
import com.belronex.features.more.touchid.SetPinFragment;
import com.belronex.utils.LoginType;
import com.belronex.utils.PersistData;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinSettingsTest extends MoreInfoTestBase {

    /**
     * Opens the PIN entry of the credential settings and returns its switch; it navigates afresh
     * on each call.
     */
    private static SwitchButton pinSwitch(Activity more) {
        credentialSettings(more, R.id.pin_settings);
        return (SwitchButton) view(waitForScreen(more, PinSettingsFragment.class), R.id.pinSwitch);
    }

    /** Turns PIN sign-in on from the More menu and sets this PIN. */
    private Activity setPin(String pin) {
        Activity more = openMore();
        SwitchButton pinSwitch = pinSwitch(more);
        // The switch must start off, so this helper only works while PIN sign-in hasn't been
        // turned on in this run.
        assertFalse(pinSwitch.isChecked());
        click(pinSwitch);
        SetPinFragment setPin = waitForScreen(more, SetPinFragment.class);
        enterPin(setPin, R.id.new_pin_layout, pin);
        enterPin(setPin, R.id.confirm_pin_layout, pin);
        click(setPin, R.id.tv_next);
        waitForToast("PIN sign-in is on for this device");
        waitForScreen(more, MoreDashboardFragment.class);
        return more;
    }

    /** Signs in on the PIN screen and goes past the notification prompt. */
    private PreLoginDashboardActivity pinSignIn(Activity login, String pin) {
        PinLoginFragment screen = waitForScreen(login, PinLoginFragment.class);
        enterPin(screen, R.id.ll_pin_number_serial, pin);
        click(screen, R.id.tv_next);
        // No on the notification prompt lets follow return the dashboard activity.
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.noBtn));
        return (PreLoginDashboardActivity) follow(login);
    }

    @Test
    public void pinSettingOnLetsThePinSignInThenOffGoesBackToThePassword() {
        setPin("2468");
        // The server now holds the new PIN, and the token it issued is the one the device stored
        // under MOBILE_TOKEN.
        assertEquals("2468", server.bank().customer("rahim").get("mobilePin").getAsString());
        assertEquals(server.bank().customer("rahim").get("mobileToken").getAsString(),
                PersistData.INSTANCE.getStringData(app(), "MOBILE_TOKEN"));

        Activity more = openTile(pinSignIn(startApp(), "2468"), 3);
        SwitchButton pinSwitch = pinSwitch(more);
        assertTrue(pinSwitch.isChecked());
        click(pinSwitch);
        // The dialog's own yes button confirms turning PIN sign-in off. LOGIN_TYPE then reverts to
        // normal, and a fresh start shows the password sign-in.
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        assertEquals(LoginType.NORMAL_LOGIN.TYPE, PersistData.INSTANCE.getIntData(app(), "LOGIN_TYPE"));
        waitForScreen(startApp(), LoginFragment2.class);
    }

    @Test
    public void newPinMustBeFilledAndRetypedAlike() {
        Activity more = openMore();
        click(pinSwitch(more));
        SetPinFragment setPin = waitForScreen(more, SetPinFragment.class);
        // Three refusals are checked in order, each with its own toast: both fields empty, only
        // the first field filled, and two different PINs.
        click(setPin, R.id.tv_next);
        waitForToast("Enter new PIN");
        enterPin(setPin, R.id.new_pin_layout, "2468");
        click(setPin, R.id.tv_next);
        waitForToast("Re-type new PIN");
        enterPin(setPin, R.id.confirm_pin_layout, "2469");
        click(setPin, R.id.tv_next);
        waitForToast("The two PINs do not match");
        // None of the refusals reach the server, which still has the starting PIN 1234.
        assertEquals("1234", server.bank().customer("rahim").get("mobilePin").getAsString());
    }

    @Test
    public void forgotPinSetsANewPinOnTheDeviceThePinWasSetOn() {
        // The device id is fixed before the PIN is set, so the forgot-PIN request later comes from
        // that same id.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity more = setPin("2468");
        // The right action-bar icon and the yes on its prompt leave More for an activity that
        // shows the PIN sign-in screen.
        click(more.findViewById(R.id.iv_navigation_right));
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        Activity login = follow(more);

        click(waitForScreen(login, PinLoginFragment.class), R.id.tv_forget_pin);
        SetPinFragment setPin = waitForScreen(login, SetPinFragment.class);
        enterPin(setPin, R.id.new_pin_layout, "9753");
        enterPin(setPin, R.id.confirm_pin_layout, "9753");
        click(setPin, R.id.tv_next);
        waitForToast("Your new PIN is set. Please sign in with it.");
        assertEquals("9753", server.bank().customer("rahim").get("mobilePin").getAsString());
        // The replacement PIN then signs in and gets past the notification prompt.
        pinSignIn(login, "9753");
    }

    @Test
    public void forgotPinOnADeviceWithoutPinSignInIsRefused() {
        // Only the local login type and token are written, so the PIN screen appears even though
        // no PIN was set through the app. The server refuses the reset, and the PIN stays 1234.
        PersistData.INSTANCE.setIntData(app(), "LOGIN_TYPE", LoginType.PIN_LOGIN.TYPE);
        PersistData.INSTANCE.setStringData(app(), "MOBILE_TOKEN", "MT-RAHIM-0001");
        Activity login = startApp();
        click(waitForScreen(login, PinLoginFragment.class), R.id.tv_forget_pin);
        SetPinFragment setPin = waitForScreen(login, SetPinFragment.class);
        enterPin(setPin, R.id.new_pin_layout, "9753");
        enterPin(setPin, R.id.confirm_pin_layout, "9753");
        click(setPin, R.id.tv_next);
        waitForToast("PIN sign-in is not set up on this device. Please sign in with your user ID and password.");
        assertEquals("1234", server.bank().customer("rahim").get("mobilePin").getAsString());
    }
}
