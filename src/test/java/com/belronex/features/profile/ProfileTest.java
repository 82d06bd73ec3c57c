/*
 * Tests the profile screens reached from the bottom bar of the accounts tile. These are the
 * customer details with a new photo taken from the gallery and from the camera, a password change
 * confirmed by OTP, and a PIN change. Each test signs the test customer in, opens the profile
 * dashboard inside AccountsActivity, and picks a card from it. Gallery and camera results are fed
 * back through Robolectric shadows: a content stream is registered for the picked address, or a
 * file is written where the camera was told to save. The server's customer record and the screen
 * are then polled with waitUntil until the upload or change shows up.
 */
package com.belronex.features.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.accounts.AccountsActivity;
import com.belronex.features.profile.customer.ChangePasswordFragment;
import com.belronex.features.profile.customer.ChangePasswordOtpFragment;
import com.belronex.features.profile.customer.ChangePinFragment;
import com.belronex.features.profile.customer.CustomerProfileFragment;
import com.belronex.features.profile.customer.ProfileDashboardFragment;
import com.belronex.utils.PersistData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The profile hub behind the bottom bar's profile tab: details and photo, password, PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends BankTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so that toasts can be
     * compared with the app's own text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs rahim in, opens the accounts tile, then the bottom bar's profile tab. */
    private Activity openProfile() {
        Activity accounts = openTile(signInToDashboard(), 0);
        click(accounts.findViewById(R.id.profileLayout));
        Activity profile = follow(accounts);
        assertTrue(profile instanceof AccountsActivity);
        waitForScreen(profile, ProfileDashboardFragment.class);
        return profile;
    }

    /** A picture as the gallery or the camera makes it: PNG bytes. */
    private static byte[] picture(int width) {
        // The height is fixed at 30 with a solid blue fill; only the width varies, so the tests
        // tell the gallery picture (40 wide) from the camera one (60 wide) by the width on screen.
        Bitmap picture = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the bytes.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /**
     * Fills the first four children of the PIN layout with one character each, so the pin needs at
     * least four characters or substring throws; any further characters are ignored.
     */
    private static void typePin(ChangePinFragment screen, int layoutId, String pin) {
        ViewGroup boxes = (ViewGroup) view(screen, layoutId);
        for (int i = 0; i < 4; i++) {
            ((TextView) boxes.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    @Test
    public void profileShowsTheDetailsAndTakesANewPhoto() throws IOException {
        Activity profile = openProfile();
        click(screen(profile), R.id.cv_customer_profile);
        CustomerProfileFragment details = waitForScreen(profile, CustomerProfileFragment.class);
        // The details arrive after the screen appears, so the name is polled first and the other
        // fields are then read at once.
        waitUntil("the customer's details", () -> "Rahim Uddin".equals(text(details, R.id.tv_customer_name)));
        assertEquals("rahim", text(details, R.id.tv_user_name));
        assertEquals("01711000001", text(details, R.id.tv_customer_phone));
        assertEquals("rahim@bank.example", text(details, R.id.tv_customer_email));
        assertEquals("15-03-1985", text(details, R.id.tv_customer_birth));

        // Storage permissions are granted before the camera icon is tapped; the choice dialog is
        // then the latest alert.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(details, R.id.image_camera);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice dialog starts a gallery pick, as the ACTION_PICK check confirms.
        shadowOf(choice).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri gallery = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes the content resolver returns when the app opens the picked address:
        // a 40-wide PNG.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(gallery, () -> new ByteArrayInputStream(picture(40)));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gallery));

        // The upload lands on the customer record as a base64 image.
        waitUntil("the photo on the server", () -> server.bank().customer("rahim").has("image"));
        byte[] stored = Base64.decode(server.bank().customer("rahim").get("image").getAsString(), Base64.DEFAULT);
        // JPEG data starts with the bytes FF D8, so a second byte of 0xd8 shows that the app
        // re-encoded the PNG as JPEG before sending it.
        assertEquals(0xd8, stored[1] & 0xff);
        waitUntil("the new photo on screen", () -> ((ImageView) view(details, R.id.imageview_profile)).getDrawable() instanceof BitmapDrawable);
        // The bitmap on screen keeps the picked picture's width of 40.
        assertEquals(40, ((BitmapDrawable) ((ImageView) view(details, R.id.imageview_profile)).getDrawable()).getBitmap().getWidth());

        // The camera writes its picture into the file behind the address it is handed, then
        // returns no data; the app reads it back through the FileProvider.
        String fromGallery = server.bank().customer("rahim").get("image").getAsString();
        // The gallery upload saved just above lets the test see when the camera's upload replaces
        // it, since the record already has an image key.
        click(details, R.id.image_camera);
        // Item 1 of the same dialog starts the camera with an output address in EXTRA_OUTPUT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(profile).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://belronex.com.provider/external_files/AppMedia/IMG_.jpg", output.toString());
        // Writes a 60-wide PNG into the external storage file under AppMedia that the output
        // address maps to.
        Files.write(new File(Environment.getExternalStorageDirectory(), "AppMedia/IMG_.jpg").toPath(), picture(60));
        // The result carries no data, so the app has to read the picture from the file behind the
        // output address.
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Polls until the stored image differs from the gallery one.
        waitUntil("the camera's photo on the server", () -> !fromGallery.equals(server.bank().customer("rahim").get("image").getAsString()));
        // A width of 60 shows that the screen now holds the camera's picture rather than the
        // gallery's 40-wide one.
        waitUntil("the camera's photo on screen",
                () -> ((BitmapDrawable) ((ImageView) view(details, R.id.imageview_profile)).getDrawable()).getBitmap().getWidth() == 60);
    }

    @Test
    public void passwordIsChangedWithAnOtpAndWorksAtTheNextLogin() {
        Activity profile = openProfile();
        click(screen(profile), R.id.cv_change_password);
        ChangePasswordFragment change = waitForScreen(profile, ChangePasswordFragment.class);
        // The old password comes first, then the new one twice; once the change is accepted the
        // OTP screen follows.
        type(change, R.id.et_old_password, "Rahim@123");
        type(change, R.id.et_new_password, "Rahim@456");
        type(change, R.id.et_retype_password, "Rahim@456");
        click(change, R.id.btn_change_password);
        ChangePasswordOtpFragment otp = waitForScreen(profile, ChangePasswordOtpFragment.class);
        // Types the OTP the server last sent to this customer.
        type(otp, R.id.et_otp, server.bank().lastOtp("rahim"));
        click(otp, R.id.btn_otp_input);
        waitForToast("Your password has been changed");
        waitForScreen(profile, ProfileDashboardFragment.class);
        // The server stores the new password, and the next sign-in uses it.
        assertEquals("Rahim@456", server.bank().customer("rahim").get("password").getAsString());

        Activity login = signIn("rahim", "Rahim@456");
        // After the sign-in a pending-notification dialog appears, and its no button dismisses it.
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.noBtn));
        // follow must reach the activity the login starts, which shows that the new password was
        // accepted.
        follow(login);
    }

    @Test
    public void passwordChangeRefusesMismatchedPasswordsAndAWrongOtp() {
        Activity profile = openProfile();
        click(screen(profile), R.id.cv_change_password);
        ChangePasswordFragment change = waitForScreen(profile, ChangePasswordFragment.class);
        type(change, R.id.et_old_password, "Rahim@123");
        type(change, R.id.et_new_password, "Rahim@456");
        // The retyped password differs in its last character, so the mismatch toast comes from the
        // form before any OTP is asked for.
        type(change, R.id.et_retype_password, "Rahim@457");
        click(change, R.id.btn_change_password);
        waitForToast(string(R.string.new_and_retype_password_error_msg));

        // Only the retype field is corrected; the old and new fields keep their text.
        type(change, R.id.et_retype_password, "Rahim@456");
        click(change, R.id.btn_change_password);
        ChangePasswordOtpFragment otp = waitForScreen(profile, ChangePasswordOtpFragment.class);
        // Picks 111111 when the sent OTP is 000000 and 000000 otherwise, so the code never
        // matches.
        type(otp, R.id.et_otp, "000000".equals(server.bank().lastOtp("rahim")) ? "111111" : "000000");
        click(otp, R.id.btn_otp_input);
        waitForToast("The OTP is not correct");
        // The stored password is unchanged after the refused OTP.
        assertEquals("Rahim@123", server.bank().customer("rahim").get("password").getAsString());
    }

    @Test
    public void pinIsChangedOnceTheRetypedPinMatches() {
        Context app = RuntimeEnvironment.getApplication();
        // The mobile token is stored in PersistData before the profile opens, so it is in place
        // for the whole PIN change.
        PersistData.INSTANCE.setStringData(app, "MOBILE_TOKEN", "MT-RAHIM-0001");
        Activity profile = openProfile();
        click(screen(profile), R.id.cv_change_pin);
        ChangePinFragment pin = waitForScreen(profile, ChangePinFragment.class);
        typePin(pin, R.id.old_pin_layout, "1234");
        typePin(pin, R.id.new1_pin_layout, "5678");
        // 5679 against 5678 differs in the last digit, which gives the mismatch toast.
        typePin(pin, R.id.retype1_pin_layout, "5679");
        click(pin, R.id.btn_login);
        waitForToast(string(R.string.new_pin_retype_pin_error_msg));

        // Only the retype boxes are refilled; the old and new PINs stay typed.
        typePin(pin, R.id.retype1_pin_layout, "5678");
        click(pin, R.id.btn_login);
        waitForToast("Your PIN has been changed");
        waitForScreen(profile, ProfileDashboardFragment.class);
        // The server's customer record now holds the new PIN.
        assertEquals("5678", server.bank().customer("rahim").get("mobilePin").getAsString());
    }
}
