/*
 * Exercises the card management entries under the More menu: card activation, card block, debit
 * and credit card requests, and PIN reset. Each flow goes form, review, OTP, receipt. The tests
 * read the review and receipt rows through row() and check the stored effect in the server's data,
 * either the shared chequesAndCards section or the customer's own cards. The refusing tests check
 * the form's validation order and the empty-OTP toast. They also check refusals the server gives
 * only after a valid OTP, each of which leaves the data unchanged.
 */
package com.belronex.features.more.cardservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belronex.com.R;
import com.belronex.features.card.CardsActivity;
import com.belronex.features.card.pinreset.CardPinResetDetailsFragment;
import com.belronex.features.card.pinreset.CardPinResetFragment;
import com.belronex.features.card.pinreset.CardPinResetOtpFragment;
import com.belronex.features.card.pinreset.CardPinResetSuccessFragment;
import com.belronex.features.more.MoreTestBase;
import com.belronex.features.more.cardActivation.CardActivationDetailsFragment;
import com.belronex.features.more.cardActivation.CardActivationOtpFragment;
import com.belronex.features.more.cardActivation.CardActivationSuccessFragment;
import com.belronex.features.more.cardBlock.CardBlockDetailsFragment;
import com.belronex.features.more.cardBlock.CardBlockFragment;
import com.belronex.features.more.cardBlock.CardBlockSuccessFragment;
import com.belronex.features.more.cardBlock.CardblockOtpFragment;
import com.belronex.features.more.cardManagement.cardActivation.CardActivationFragment;
import com.belronex.features.more.cardManagement.creditCardRequest.CredirCardRequestOtpFragment;
import com.belronex.features.more.cardManagement.creditCardRequest.CreditCardRequestDetailsFragment;
import com.belronex.features.more.cardManagement.creditCardRequest.CreditCardRequestFragment;
import com.belronex.features.more.cardManagement.creditCardRequest.CreditCardRequestSuccessFragment;
import com.belronex.features.more.cardManagement.debitCardRequest.DebitCardRequestDetailsFragment;
import com.belronex.features.more.cardManagement.debitCardRequest.DebitCardRequestFragment;
import com.belronex.features.more.cardManagement.debitCardRequest.DebitCardRequestOtpFragment;
import com.belronex.features.more.cardManagement.debitCardRequest.DebitCardRequestSuccessFragment;
import com.belronex.features.more.cardmanagement.CardManagementDashboardFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardServicesTest extends MoreTestBase {
    /**
     * Masked card numbers as the card pickers list them and the receipts show them. CREDIT is the
     * customer's already active credit card, and DEBIT is the debit card that starts Inactive.
     */
    private static final String CREDIT = "425678******1234";
    private static final String DEBIT = "512345******5678";

    private JsonObject area() {
        // The server's shared section that holds the debit cards and card requests. The tests read
        // it after each flow to see the stored result.
        return server.bank().data().getAsJsonObject("chequesAndCards");
    }

    private JsonObject creditCard() {
        // The first card on the customer's record, which the block and PIN reset tests change.
        return server.bank().customer("rahim").getAsJsonArray("cards").get(0).getAsJsonObject();
    }

    private JsonObject debitCard() {
        // The first debit card in the shared section, the one activation turns Active.
        return area().getAsJsonArray("debitCards").get(0).getAsJsonObject();
    }

    private <T extends Fragment> T openCardMenu(Activity more, int entry, Class<T> screen) {
        // Passes the card management menu id, its dashboard class, the entry id and the expected
        // screen class to open.
        return open(more, R.id.card_management_layout, CardManagementDashboardFragment.class, entry, screen);
    }

    /** The value of the review or receipt row with this label. */
    private static String row(Fragment screen, String label) {
        // Review and receipt screens build their rows at runtime inside dynamicItemLayout, each
        // row with a titleKey label and a titleValue value.
        LinearLayout rows = (LinearLayout) view(screen, R.id.dynamicItemLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first row whose label matches exactly wins. Labels come from string resources
            // through s(), so they follow the resource text.
            if (label.equals(((TextView) rows.getChildAt(i).findViewById(R.id.titleKey)).getText().toString())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.titleValue)).getText().toString();
            }
        }
        // A missing label fails the test with the label named, instead of returning null.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void cardActivationActivatesTheNewDebitCardAfterTheOtp() {
        Activity more = openMore();
        CardActivationFragment form = openCardMenu(more, R.id.cardActivation, CardActivationFragment.class);
        pick(form, R.id.sp_card, DEBIT);
        // Picking the card fills in its expiry on the form.
        assertEquals("11/30", text(form, R.id.tv_expire_date));
        click(form, R.id.btn_tag_next);
        CardActivationDetailsFragment review = waitForScreen(more, CardActivationDetailsFragment.class);
        assertEquals("MASTERCARD", row(review, s(R.string.card_type_colon)));
        click(review, R.id.btn_card_activation_details_next);
        enterOtp(waitForScreen(more, CardActivationOtpFragment.class));

        CardActivationSuccessFragment receipt = waitForScreen(more, CardActivationSuccessFragment.class);
        assertEquals(DEBIT, row(receipt, s(R.string.card_number_colon)));
        // Activation changes the shared debit card's status on the server to Active.
        assertEquals("Active", debitCard().get("cardStatus").getAsString());
        click(receipt, R.id.tv_back_home);
        // Back home from the activation receipt goes to the cards activity. The other receipts
        // here return to the card management dashboard.
        assertTrue(follow(more) instanceof CardsActivity);
    }

    @Test
    public void cardActivationRefusesNoCardAndAnActiveCard() {
        Activity more = openMore();
        CardActivationFragment form = openCardMenu(more, R.id.cardActivation, CardActivationFragment.class);
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_card));
        pick(form, R.id.sp_card, CREDIT);
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, CardActivationDetailsFragment.class), R.id.btn_card_activation_details_next);
        CardActivationOtpFragment otp = waitForScreen(more, CardActivationOtpFragment.class);
        // An empty code is refused on the OTP screen itself. The valid code then reaches the
        // server, which refuses the already active credit card.
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        enterOtp(otp);
        waitForToast("This card is already active");
    }

    @Test
    public void cardBlockBlocksTheCardAfterTheOtpAndNoLongerOffersIt() {
        Activity more = openMore();
        CardBlockFragment form = openCardMenu(more, R.id.cardBlock, CardBlockFragment.class);
        pick(form, R.id.sp_card_block, CREDIT);
        // Picking a card fills in the holder's name from the card.
        assertEquals("RAHIM UDDIN", text(form, R.id.cardHolderName));
        pick(form, R.id.sp_reasonlist, "Stolen");
        click(form, R.id.btn_tag_next);
        CardBlockDetailsFragment review = waitForScreen(more, CardBlockDetailsFragment.class);
        // The chosen reason is carried to the review and later stored on the card as blockReason.
        assertEquals("Stolen", row(review, s(R.string.reason_for_card_block)));
        click(review, R.id.btn_own_fund_transfer_next);
        enterOtp(waitForScreen(more, CardblockOtpFragment.class));

        CardBlockSuccessFragment receipt = waitForScreen(more, CardBlockSuccessFragment.class);
        assertEquals(CREDIT, row(receipt, s(R.string.card_number_colon)));
        assertEquals("Blocked", creditCard().get("cardStatus").getAsString());
        assertEquals("Stolen", creditCard().get("blockReason").getAsString());
        click(receipt, R.id.tv_back_home);
        click(waitForScreen(more, CardManagementDashboardFragment.class), R.id.cardBlock);
        CardBlockFragment again = waitForScreen(more, CardBlockFragment.class);
        pick(again, R.id.sp_card_block, DEBIT);
        // After blocking, the picker holds a single card, the debit one, so the blocked card is no
        // longer offered.
        assertEquals(1, ((AutoCompleteTextView) view(again, R.id.sp_card_block)).getAdapter().getCount());
    }

    @Test
    public void cardBlockRefusesMissingCardOrReasonAndAWrongOtp() {
        Activity more = openMore();
        CardBlockFragment form = openCardMenu(more, R.id.cardBlock, CardBlockFragment.class);
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_card));
        pick(form, R.id.sp_card_block, DEBIT);
        // With a card but no reason, the toast reuses the reason label string.
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.reason_for_card_block));
        pick(form, R.id.sp_reasonlist, "Lost");
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, CardBlockDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        CardblockOtpFragment otp = waitForScreen(more, CardblockOtpFragment.class);
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        // Chooses a code that cannot match the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        enterOtp(otp, "000000".equals(server.bank().lastOtp("rahim")) ? "111111" : "000000");
        waitForToast("The one-time password is not correct");
        // After the refused OTP the debit card stays Inactive, so the block was never applied.
        assertEquals("Inactive", debitCard().get("cardStatus").getAsString());
    }

    @Test
    public void debitCardRequestIsKeptAfterTheOtp() {
        Activity more = openMore();
        DebitCardRequestFragment form = openCardMenu(more, R.id.debit_card_request, DebitCardRequestFragment.class);
        pick(form, R.id.sp_account, "1021100000022");
        pick(form, R.id.sp_branch, "Gulshan");
        // Picking a branch fills in its address on the form.
        assertEquals("45 Gulshan Avenue, Gulshan 1, Dhaka 1212", text(form, R.id.tv_address));
        click(form, R.id.btn_tag_next);
        DebitCardRequestDetailsFragment review = waitForScreen(more, DebitCardRequestDetailsFragment.class);
        assertEquals("Gulshan", row(review, s(R.string.branch_name_colon)));
        click(review, R.id.btn_own_fund_transfer_next);
        enterOtp(waitForScreen(more, DebitCardRequestOtpFragment.class));

        DebitCardRequestSuccessFragment receipt = waitForScreen(more, DebitCardRequestSuccessFragment.class);
        assertEquals("1021100000022", row(receipt, s(R.string.account_number_colon)));
        // The request is stored under cardRequests with the branch as a code, not as the name
        // picked.
        JsonObject request = area().getAsJsonArray("cardRequests").get(0).getAsJsonObject();
        assertEquals("Debit card", request.get("type").getAsString());
        assertEquals("1021100000022", request.get("accountNumber").getAsString());
        assertEquals("103", request.get("branchCode").getAsString());
        click(receipt, R.id.tv_back_home);
        waitForScreen(more, CardManagementDashboardFragment.class);
    }

    @Test
    public void debitCardRequestRefusesMissingAccountOrBranchAndASecondRequest() {
        // Seeds an earlier debit card request for the account picked below, before the screens
        // open. The new request for that same account is then refused by the server.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("type", "Debit card");
        earlier.addProperty("accountNumber", "1021100000011");
        area().getAsJsonArray("cardRequests").add(earlier);
        Activity more = openMore();
        DebitCardRequestFragment form = openCardMenu(more, R.id.debit_card_request, DebitCardRequestFragment.class);
        // The checks run in order: account, then branch, then the OTP.
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_account));
        pick(form, R.id.sp_account, "1021100000011");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_branch));
        pick(form, R.id.sp_branch, "Motijheel");
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, DebitCardRequestDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        DebitCardRequestOtpFragment otp = waitForScreen(more, DebitCardRequestOtpFragment.class);
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        enterOtp(otp);
        waitForToast("A debit card has already been requested for this account");
        // Only the seeded request remains, so the refused one was not added.
        assertEquals(1, area().getAsJsonArray("cardRequests").size());
    }

    @Test
    public void creditCardRequestWithTheCustomersDetailsIsKeptAfterTheOtp() {
        Activity more = openMore();
        CreditCardRequestFragment form = openCardMenu(more, R.id.credit_card_request, CreditCardRequestFragment.class);
        // The form loads the customer's name, birth date and e-mail after it appears, so the test
        // waits for the name before reading or typing.
        waitUntil("the customer's details", () -> text(form, R.id.tv_name).equals("Rahim Uddin"));
        assertEquals("15-03-1985", text(form, R.id.tv_dob));
        // The changed phone number must reach the review and the stored request. The e-mail is
        // left as loaded and shows on the receipt.
        type(form, R.id.tv_phone, "01711000099");
        click(form, R.id.btn_tag_next);
        CreditCardRequestDetailsFragment review = waitForScreen(more, CreditCardRequestDetailsFragment.class);
        assertEquals("01711000099", row(review, s(R.string.mobile_no_colon)));
        click(review, R.id.btn_own_fund_transfer_next);
        enterOtp(waitForScreen(more, CredirCardRequestOtpFragment.class));

        CreditCardRequestSuccessFragment receipt = waitForScreen(more, CreditCardRequestSuccessFragment.class);
        assertEquals("rahim@bank.example", row(receipt, s(R.string.email_colon)));
        JsonArray requests = area().getAsJsonArray("cardRequests");
        assertEquals("Credit card", requests.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("01711000099", requests.get(0).getAsJsonObject().get("mobile").getAsString());
    }

    @Test
    public void creditCardRequestRefusesAnEmptyOtpAndABadEmail() {
        Activity more = openMore();
        CreditCardRequestFragment form = openCardMenu(more, R.id.credit_card_request, CreditCardRequestFragment.class);
        waitUntil("the customer's details", () -> !text(form, R.id.tv_email).isEmpty());
        // A malformed e-mail passes the form and the review. Only the server refuses it, after the
        // valid OTP, and no request is stored.
        type(form, R.id.tv_email, "rahim at home");
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, CreditCardRequestDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        CredirCardRequestOtpFragment otp = waitForScreen(more, CredirCardRequestOtpFragment.class);
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        enterOtp(otp);
        waitForToast("Please give a valid e-mail address");
        assertEquals(0, area().getAsJsonArray("cardRequests").size());
    }

    @Test
    public void cardPinResetFromTheCardMenuChangesThePinAfterTheOtp() {
        Activity more = openMore();
        // Reached from the cardPinReset entry here and from generateCardPin in the next test. Both
        // open the same PIN reset screen class.
        CardPinResetFragment form = openCardMenu(more, R.id.cardPinReset, CardPinResetFragment.class);
        pick(form, R.id.sp_card, CREDIT);
        type(form, R.id.et_new_pin, "4321");
        type(form, R.id.et_confirm_new_pin, "4321");
        type(form, R.id.et_remark, "Forgot the PIN");
        click(form, R.id.btn_next);
        CardPinResetDetailsFragment review = waitForScreen(more, CardPinResetDetailsFragment.class);
        assertEquals("12/28", row(review, s(R.string.expire_date_colon)));
        click(review, R.id.btn_own_fund_transfer_next);
        enterOtp(waitForScreen(more, CardPinResetOtpFragment.class));

        CardPinResetSuccessFragment receipt = waitForScreen(more, CardPinResetSuccessFragment.class);
        assertEquals("Forgot the PIN", row(receipt, s(R.string.remarks)));
        // The new PIN is stored on the customer's card record.
        assertEquals("4321", creditCard().get("pin").getAsString());
        click(receipt, R.id.tv_back_home);
        waitForScreen(more, CardManagementDashboardFragment.class);
    }

    @Test
    public void cardPinResetRefusesMissingFieldsAMismatchAndAShortPin() {
        Activity more = openMore();
        CardPinResetFragment form = openCardMenu(more, R.id.generateCardPin, CardPinResetFragment.class);
        // Validation order on the form: card, PIN, matching confirmation, then remark.
        click(form, R.id.btn_next);
        waitForToast(s(R.string.select_card));
        pick(form, R.id.sp_card, DEBIT);
        click(form, R.id.btn_next);
        waitForToast(s(R.string.pin_required));
        // A three-digit PIN passes every form check, including the match once both fields read
        // 987. Only the server refuses its length, after the OTP.
        type(form, R.id.et_new_pin, "987");
        type(form, R.id.et_confirm_new_pin, "789");
        click(form, R.id.btn_next);
        waitForToast(s(R.string.pin_number_mismatch));
        type(form, R.id.et_confirm_new_pin, "987");
        click(form, R.id.btn_next);
        waitForToast(s(R.string.remarks_required));
        type(form, R.id.et_remark, "New card");
        click(form, R.id.btn_next);
        click(waitForScreen(more, CardPinResetDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        CardPinResetOtpFragment otp = waitForScreen(more, CardPinResetOtpFragment.class);
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        enterOtp(otp);
        waitForToast("The PIN must have 4 digits");
        // The debit card still has no pin key, so the refused reset stored nothing.
        assertFalse(debitCard().has("pin"));
    }
}
