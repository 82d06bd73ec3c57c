/*
 * Covers turning fingerprint sign-in on and off from the credential settings. Turning it on opens
 * a fingerprint confirmation dialog. A recognised touch makes the server mark the customer and the
 * app keep the server's mobile token, after which a fresh start shows the fingerprint login.
 * Turning it off asks yes or no, then brings back the normal login type and the password screen.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import belronex.com.R;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.login.LoginFragment2;
import com.belronex.features.login.TouchIDLoginFragment;
import com.belronex.features.more.credentialSettings.TouchIDDashboardFragment;
import com.belronex.utils.LoginType;
import com.belronex.utils.PersistData;
import com.google.gson.JsonObject;
import com.pro100svitlo.fingerprintAuthHelper.FingerprintAuthHelper;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.adapter.ConfirmDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class TouchIdSettingsTest extends MoreInfoTestBase {

    /**
     * Jamal (no pending notifications) signs in with his password, the app remembering his user ID
     * (the fingerprint screen signs in under the remembered one), and opens the More menu.
     */
    private Activity openMoreAsJamal() {
        Activity login = startApp();
        LoginFragment2 screen = waitForScreen(login, LoginFragment2.class);
        ((CompoundButton) view(screen, R.id.switchRemember)).setChecked(true);
        type(screen, R.id.et_user_id, "jamal");
        type(screen, R.id.et_user_password, "Jamal@123");
        click(screen, R.id.btn_login);
        return openTile((PreLoginDashboardActivity) follow(login), 3);
    }

    /**
     * Opens the Touch ID page from the credential settings and returns its switch. The checked
     * state shows whether fingerprint sign-in is on.
     */
    private static SwitchButton touchIdSwitch(Activity more) {
        credentialSettings(more, R.id.touch_id_settings);
        return (SwitchButton) view(waitForScreen(more, TouchIDDashboardFragment.class), R.id.pinSwitch);
    }

    private static void waitForFingerprintDialog(Activity more) {
        // Finds the dialog by polling the activity's fragments for a resumed
        // ConfirmDialogFragment, since it is shown as a dialog fragment, not a new screen.
        waitUntil("the fingerprint dialog", () -> ((FragmentActivity) more).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment && f.isResumed()));
    }

    @Test
    public void touchIdOnLetsTheFingerprintSignInThenOffGoesBackToThePassword() {
        Activity more = openMoreAsJamal();
        SwitchButton touchId = touchIdSwitch(more);
        assertFalse(touchId.isChecked());
        click(touchId);
        waitForFingerprintDialog(more);
        // The boolean decides whether the touch counts as recognised: true here, false in the
        // second test, which then expects the not recognised message.
        FingerprintAuthHelper.touchSensor(true);
        waitForToast("Touch ID sign-in is on for this device");
        JsonObject jamal = server.bank().customer("jamal");
        assertTrue(jamal.get("touchId").getAsBoolean());
        // The token the app keeps under MOBILE_TOKEN must equal the one the server stored for the
        // customer.
        assertEquals(jamal.get("mobileToken").getAsString(), PersistData.INSTANCE.getStringData(app(), "MOBILE_TOKEN"));

        // A new start now opens on the fingerprint login, and a recognised touch signs in straight
        // to the dashboard.
        Activity login = startApp();
        waitForScreen(login, TouchIDLoginFragment.class);
        FingerprintAuthHelper.touchSensor(true);
        more = openTile((PreLoginDashboardActivity) follow(login), 3);
        touchId = touchIdSwitch(more);
        assertTrue(touchId.isChecked());
        click(touchId);
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        // After the yes, the kept login type is back to normal, and the next start shows the
        // password login.
        assertEquals(LoginType.NORMAL_LOGIN.TYPE, PersistData.INSTANCE.getIntData(app(), "LOGIN_TYPE"));
        waitForScreen(startApp(), LoginFragment2.class);
    }

    @Test
    public void unrecognisedFingerEnrolsNothing() {
        Activity more = openMoreAsJamal();
        click(touchIdSwitch(more));
        waitForFingerprintDialog(more);
        FingerprintAuthHelper.touchSensor(false);
        waitUntil("the sensor's message", () -> ((FragmentActivity) more).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).map(f -> f.requireView().findViewById(R.id.body))
                .anyMatch(body -> "Fingerprint not recognised".equals(((android.widget.TextView) body).getText().toString())));
        // Neither side recorded anything: the server has no touchId field, and the kept token
        // string stays empty.
        assertFalse(server.bank().customer("jamal").has("touchId"));
        assertEquals("", PersistData.INSTANCE.getStringData(app(), "MOBILE_TOKEN"));
    }
}
