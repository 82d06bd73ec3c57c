/*
 * Drives the More menu flows for tagging an existing account or credit card to internet banking,
 * and for asking to open a new account, then checks what the test bank server stored. Tagging
 * signs in a customer who has nothing tagged yet. It goes from the tag menu to the number screen,
 * then the holder details, the channel review and the OTP screen; accountDetails and otp are
 * chained in that order. The new account request uses the customer that openMore signs in, and
 * attaches the NID and TIN files through a faked file picker. The more field is set by tagMenu or
 * newAccountForm, and every later wait and the picker fake read it.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.accounts.accountList.AccountsFragment;
import com.belronex.features.more.tagAccountOrCard.TagAccountOrCardDashboardFragment;
import com.belronex.features.more.tagAccountOrCard.accountOrCard.AccountCardOtpFragment;
import com.belronex.features.more.tagAccountOrCard.accountOrCard.TagAccountCompleteFragment;
import com.belronex.features.more.tagAccountOrCard.accountOrCard.TagAccountOrCardDetailsFragment;
import com.belronex.features.more.tagAccountOrCard.accountOrCard.TagAccountOrCardFragment;
import com.belronex.features.more.tagAccountOrCard.accountOrCard.TagAccountOtpVarifyFragment;
import com.belronex.features.more.tagAccountOrCard.openNewUcbl.NewUcblAccountOtpFragment;
import com.belronex.features.more.tagAccountOrCard.openNewUcbl.OpenNewUcblFragment;
import com.belronex.features.more.tagAccountOrCard.openNewUcbl.OpenNewUcblReviewFragment;
import com.belronex.features.more.tagAccountOrCard.openNewUcbl.TagNewUcblAccountSuccessFragment;
import com.belronex.utils.AppHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Tagging an account or a credit card, and asking to open a new account. */
@RunWith(RobolectricTestRunner.class)
public class TagAccountTest extends MoreInfoTestBase {

    private Activity more;

    /** Signs nadia in (her account and card are not in internet banking yet) and opens the tag menu. */
    private TagAccountOrCardDashboardFragment tagMenu() {
        Activity login = signIn("nadia", "Nadia@123");
        // follow gives the activity the sign-in went on to. Its tile 3 opens the activity that
        // holds the More menu, as the menu call on it next shows.
        more = openTile((PreLoginDashboardActivity) follow(login), 3);
        menu(more, R.id.tag_account_card);
        return waitForScreen(more, TagAccountOrCardDashboardFragment.class);
    }

    private TagAccountOrCardFragment numberScreen(int row) {
        // row is the view id of a tag menu entry. The account and credit card entries both lead to
        // the same number screen class.
        click(tagMenu(), row);
        return waitForScreen(more, TagAccountOrCardFragment.class);
    }

    /** The account number, then the holder's e-mail, mobile and birth date. */
    private TagAccountOrCardDetailsFragment accountDetails(String email) {
        TagAccountOrCardFragment number = numberScreen(R.id.tagAccount);
        type(number, R.id.et_account_or_card_no, "1051100000011");
        click(number, R.id.btn_next);
        TagAccountOrCardDetailsFragment details = waitForScreen(more, TagAccountOrCardDetailsFragment.class);
        type(details, R.id.et_account_user_email_input, email);
        type(details, R.id.et_account_user_mobile_input, "01711000008");
        // The birth date is passed with the month counted from 1. The channel screen shows it as
        // day-month-year.
        pickDate(details, R.id.tv_account_user_dob_input, 1992, 8, 12);
        // Returns the details screen without waiting for the next one, so a caller can check
        // either the channel screen or a refusal toast.
        click(details, R.id.btn_next);
        return details;
    }

    /** The channel screen's Next, then the OTP screen with this code. */
    private TagAccountOtpVarifyFragment otp(String code) {
        click(waitForScreen(more, AccountCardOtpFragment.class), R.id.btn_next);
        TagAccountOtpVarifyFragment otp = waitForScreen(more, TagAccountOtpVarifyFragment.class);
        // A null code types the last OTP the server issued to this customer, which is the valid
        // case. Any other string is typed as given, to test refusals.
        type(otp, R.id.et_otp, code == null ? server.bank().lastOtp("nadia") : code);
        click(otp, R.id.btn_otp_input);
        return otp;
    }

    private JsonArray owned(String list) {
        // Looked up on every call, so sizes and entries show what tagging has stored on the
        // customer's record by then.
        return server.bank().customer("nadia").getAsJsonArray(list);
    }

    @Test
    public void taggedAccountShowsInTheAccountsList() {
        accountDetails("nadia@bank.example");
        AccountCardOtpFragment channel = waitForScreen(more, AccountCardOtpFragment.class);
        // The channel screen must show the holder's name together with the mobile and birth date
        // entered, the date as day-month-year.
        assertEquals("Nadia Islam", text(channel, R.id.tv_account_full_name));
        assertEquals("01711000008", text(channel, R.id.tv_account_mobile_no));
        assertEquals("12-08-1992", text(channel, R.id.tv_account_dob));
        otp(null);
        TagAccountCompleteFragment done = waitForScreen(more, TagAccountCompleteFragment.class);
        // Completing a tag sets the static HAS_ACCOUNT flag, and the server now lists the number
        // as the customer's first account.
        assertTrue(AppHelper.HAS_ACCOUNT);
        assertEquals("1051100000011", owned("accounts").get(0).getAsJsonObject().get("accountNumber").getAsString());

        click(done, R.id.tv_back_home);
        Activity accounts = openTile((PreLoginDashboardActivity) follow(more), 0);
        AccountsFragment overview = waitForScreen(accounts, AccountsFragment.class);
        // The adapter can still be null while the accounts load, so it is checked first. Exactly
        // one row means the tagged account is the only one listed.
        waitUntil("the tagged account", () -> {
            RecyclerView.Adapter<?> rows = ((RecyclerView) view(overview, R.id.rv_casa_accounts)).getAdapter();
            return rows != null && rows.getItemCount() == 1;
        });
    }

    @Test
    public void tagAccountRefusesAnEmptyOrUnknownNumberAndWrongDetails() {
        TagAccountOrCardFragment number = numberScreen(R.id.tagAccount);
        // First an empty number, then a number the server does not know. Each refusal keeps the
        // test on the same screen.
        click(number, R.id.btn_next);
        waitForToast(app().getString(R.string.account_number_require));
        type(number, R.id.et_account_or_card_no, "1051100000099");
        click(number, R.id.btn_next);
        waitForToast("No account with this number can be tagged");

        type(number, R.id.et_account_or_card_no, "1051100000011");
        click(number, R.id.btn_next);
        TagAccountOrCardDetailsFragment details = waitForScreen(more, TagAccountOrCardDetailsFragment.class);
        click(details, R.id.btn_next);
        waitForToast(app().getString(R.string.message_invalid_information));
        // Only the e-mail differs from what the passing test enters, so the mismatch toast shows
        // the server compares the e-mail too. Nothing is tagged.
        type(details, R.id.et_account_user_email_input, "someone@bank.example");
        type(details, R.id.et_account_user_mobile_input, "01711000008");
        pickDate(details, R.id.tv_account_user_dob_input, 1992, 8, 12);
        click(details, R.id.btn_next);
        waitForToast("The details do not match the bank's records");
        assertEquals(0, owned("accounts").size());
    }

    @Test
    public void tagRefusesAShortOrWrongOtp() {
        accountDetails("nadia@bank.example");
        // A two-digit code is refused by the app with the invalid OTP toast.
        TagAccountOtpVarifyFragment otp = otp("12");
        waitForToast(app().getString(R.string.message_invalid_otp));
        // Picks a full-length code that cannot equal the issued one: 111111 when the issued code
        // is 000000, otherwise 000000. The server then refuses it, and no account is stored.
        type(otp, R.id.et_otp, "000000".equals(server.bank().lastOtp("nadia")) ? "111111" : "000000");
        click(otp, R.id.btn_otp_input);
        waitForToast("The OTP is not correct");
        assertEquals(0, owned("accounts").size());
    }

    @Test
    public void taggedCreditCardBecomesTheCustomers() {
        TagAccountOrCardFragment number = numberScreen(R.id.tagCreditCard);
        // The client id and the card number are entered together. The refusal test shows the
        // client id is checked even when a number is given.
        type(number, R.id.et_client_id, "CL5510021");
        type(number, R.id.et_account_or_card_no, "4256780000005678");
        click(number, R.id.btn_next);
        TagAccountOrCardDetailsFragment details = waitForScreen(more, TagAccountOrCardDetailsFragment.class);
        // The PIN is typed into its field. The expiry fields are dropdown text views, so they are
        // filled with setText and false, which means no filtering or suggestion list starts.
        type(details, R.id.et_card_pin, "4321");
        ((AutoCompleteTextView) view(details, R.id.sp_month)).setText("09", false);
        ((AutoCompleteTextView) view(details, R.id.sp_year)).setText("2029", false);
        click(details, R.id.btn_next);
        otp(null);
        waitForScreen(more, TagAccountCompleteFragment.class);
        assertTrue(AppHelper.HAS_CARD);
        JsonObject card = owned("cards").get(0).getAsJsonObject();
        assertEquals("4256780000005678", card.get("cardNumber").getAsString());
        // The stored card keeps its number but has no pin key, so the PIN typed during tagging is
        // not kept with it.
        assertTrue(!card.has("pin"));
    }

    @Test
    public void tagCreditCardRefusesAnEmptyClientIdPinOrExpiry() {
        TagAccountOrCardFragment number = numberScreen(R.id.tagCreditCard);
        type(number, R.id.et_account_or_card_no, "4256780000005678");
        click(number, R.id.btn_next);
        waitForToast(app().getString(R.string.client_id_require));
        type(number, R.id.et_client_id, "CL5510021");
        click(number, R.id.btn_next);
        TagAccountOrCardDetailsFragment details = waitForScreen(more, TagAccountOrCardDetailsFragment.class);
        // On the details screen the PIN is checked before the expiry: an empty form gives
        // pin_required, and a form with only the PIN gives select_date.
        click(details, R.id.btn_next);
        waitForToast(app().getString(R.string.pin_required));
        type(details, R.id.et_card_pin, "4321");
        click(details, R.id.btn_next);
        waitForToast(app().getString(R.string.select_date));
    }

    /** A document as the device's file picker hands it over: bytes behind a content Uri. */
    private static Uri document(String name, String content) {
        // The document name ends a downloads-provider content Uri, as a picker result would.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // The supplier builds a new stream on each call, so the app can open the Uri more than
        // once and always read the whole content.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Taps an attach row and hands the picker's result back. */
    private void attach(Fragment form, int row, Uri document) {
        // The attach row must start an activity for result. getNextStartedActivityForResult takes
        // that request off the shadow's queue, so the next attach sees its own request.
        click(form, row);
        ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back RESULT_OK with the document Uri as data for the same intent, the way a picker
        // answers.
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
    }

    private OpenNewUcblFragment newAccountForm() {
        more = openMore();
        menu(more, R.id.tag_account_card);
        click(waitForScreen(more, TagAccountOrCardDashboardFragment.class), R.id.openNewAccount);
        OpenNewUcblFragment form = waitForScreen(more, OpenNewUcblFragment.class);
        // The form fills in the profile's name and birth date after it appears, so the test waits
        // for the name before checking the date.
        waitUntil("the profile's name", () -> text(form, R.id.name).equals("Rahim Uddin"));
        assertEquals("15-03-1985", text(form, R.id.tv_date_of_birth));
        // Grants both storage permissions before any attach tap, so the file flow runs with them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        type(form, R.id.email, "rahim@bank.example");
        type(form, R.id.tag_mobile, "01711000001");
        return form;
    }

    @Test
    public void newAccountRequestCarriesTheNidAndTinFiles() {
        OpenNewUcblFragment form = newAccountForm();
        // The two files carry different text, so the stored NID can be told apart from the TIN.
        attach(form, R.id.layout_nid, document("nid.pdf", "%PDF NID 1985031500"));
        attach(form, R.id.layout_tin, document("tin.pdf", "%PDF TIN 5510021"));
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, OpenNewUcblReviewFragment.class), R.id.btn_next);
        NewUcblAccountOtpFragment otp = waitForScreen(more, NewUcblAccountOtpFragment.class);
        type(otp, R.id.et_otp, server.bank().lastOtp("rahim"));
        click(otp, R.id.btn_otp_input);
        TagNewUcblAccountSuccessFragment done = waitForScreen(more, TagNewUcblAccountSuccessFragment.class);
        assertEquals("Rahim Uddin", text(done, R.id.tv_name));
        assertEquals("01711000001", text(done, R.id.tv_mobile_no));

        JsonArray requests = server.bank().data().getAsJsonObject("serviceRequest").getAsJsonArray("requests");
        // The new request is the last element of the requests array, so size minus one picks it.
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals(4, request.get("typeRef").getAsInt());
        // The server keeps the NID as Base64 of the file's bytes. Decoding it must give back
        // exactly the text the fake picker served.
        assertEquals("%PDF NID 1985031500", new String(Base64.getDecoder().decode(request.get("nid").getAsString()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void newAccountRequestRefusesMissingFiles() {
        OpenNewUcblFragment form = newAccountForm();
        click(form, R.id.btn_tag_next);
        // With no files, the NID is asked for first. With only the NID attached, the TIN is asked
        // for next.
        waitForToast(app().getString(R.string.attached_NID));
        attach(form, R.id.layout_nid, document("nid.pdf", "%PDF NID"));
        click(form, R.id.btn_tag_next);
        waitForToast(app().getString(R.string.attached_Tin));
    }
}
