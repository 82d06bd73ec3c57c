/*
 * Exercises money transfers through the transfer menu: own-bank transfers, other-bank transfers on
 * the three network tabs, scheduled standing instructions and the history list. Each test fills a
 * form, taps its submit button, confirms on the details screen and enters an OTP, then checks the
 * screen shown and the server data read through balance and stored. The form helpers must run
 * before confirm, and confirm before waiting for the success screen, because each step waits for
 * the screen the previous one opens. Refusals are checked by toast text, mostly taken from the
 * app's string resources.
 */
package com.belronex.features.fundTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.fundTransfer.history.FundTransferHistoryFragment;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountFragment;
import com.belronex.features.fundTransfer.otherBankAccount.OtherBankAccountFragment;
import com.google.gson.JsonObject;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Own-bank and other-bank transfers, paid now or scheduled, and the transfer history. */
@RunWith(RobolectricTestRunner.class)
public class FundTransferTest extends TransferTestBase {

    /**
     * Fills and submits the own-bank form; with an empty or too large amount the form stops at a
     * toast and never reaches the details screen.
     */
    private void ownTransferForm(String amount) {
        TransferOwnBankAccountFragment form = menu(0, TransferOwnBankAccountFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        pick(form, R.id.sp_beneficiary, "Jamal Savings");
        type(form, R.id.et_transfer_amount, amount);
        type(form, R.id.et_narration, "Books");
        click(form, R.id.btn_own_account_transfer);
    }

    /**
     * Tests expecting success pass null as the OTP; only the wrong-OTP test passes a code of its
     * own.
     */
    private void confirm(String otp) {
        click(waitForScreen(host, FundTransferDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(FundTransferOtpFragment.class, otp);
    }

    @Test
    public void ownBankTransferMovesTheMoney() {
        ownTransferForm("1500");
        confirm(null);
        Fragment done = waitForScreen(host, TransferSuccessFragment.class);
        assertFalse(text(done, R.id.tv_referanceNo).isEmpty());
        // 1,500 moves between the two accounts: 120,000.50 falls to 118,500.50 and the receiving
        // account rises to 31,500.00.
        assertEquals(118500.5, balance("1021100000011"), 0.001);
        assertEquals(31500.0, balance("1031100000011"), 0.001);
    }

    @Test
    public void emptyAmountIsRefused() {
        ownTransferForm("");
        waitForToast(string(R.string.amount_empty_msg));
    }

    @Test
    public void amountOverTheBalanceIsRefused() {
        // 120001 is just above the 120,000.50 balance, so the form refuses it before confirmation.
        ownTransferForm("120001");
        waitForToast(string(R.string.invalid_amount_exceed));
    }

    @Test
    public void wrongOtpIsRefused() {
        ownTransferForm("1500");
        confirm("999999x");
        waitForToast("The OTP is not correct");
        // The balance is still 120,000.50, so a wrong OTP moved no money.
        assertEquals(120000.5, balance("1021100000011"), 0.001);
    }

    /** The other-bank form with a beneficiary on the given tab (null: EFTN, shown first). */
    private OtherBankAccountFragment otherBankForm(int tab, String beneficiary, String amount, boolean first) {
        // The first form of a test comes from the menu; later ones come from again, after the
        // previous success screen's back-home tap.
        OtherBankAccountFragment form = first ? menu(1, OtherBankAccountFragment.class) : again(1, OtherBankAccountFragment.class);
        if (tab != 0) {
            // The first tab's beneficiaries arrive before the tap, so they can't overwrite the chosen tab's.
            waitUntil("the first tab's beneficiaries",
                    () -> ((AutoCompleteTextView) view(form, R.id.sp_Other_beneficiary)).getAdapter() != null);
            click(form, tab);
        }
        // The source accounts load apart from the beneficiaries, and picking before the list is
        // filled would find nothing.
        waitUntil("the accounts", () -> !form.getAccountList().isEmpty());
        pick(form, R.id.sp_from_account, "1021100000011");
        pick(form, R.id.sp_Other_beneficiary, beneficiary);
        type(form, R.id.et_transfer_amount, amount);
        pick(form, R.id.sp_remarks, "Family support");
        return form;
    }

    @Test
    public void otherBankTransferOnEachTab() {
        OtherBankAccountFragment eftn = otherBankForm(0, "Karim City Bank", "1000", true);
        // The branch is filled from the picked beneficiary's data after the pick, hence the wait.
        waitUntil("the branch", () -> text(eftn, R.id.tv_branch).equals("Dhanmondi"));
        click(eftn, R.id.btn_other_account_transfer);
        confirm(null);
        click(waitForScreen(host, TransferSuccessFragment.class), R.id.tv_back_home);

        OtherBankAccountFragment rtgs = otherBankForm(R.id.tv_rtgs, "Supplier Sonali", "2000", false);
        waitUntil("the branch", () -> text(rtgs, R.id.tv_branch).equals("Motijheel Corporate"));
        click(rtgs, R.id.btn_other_account_transfer);
        confirm(null);
        click(waitForScreen(host, TransferSuccessFragment.class), R.id.tv_back_home);

        OtherBankAccountFragment npsb = otherBankForm(R.id.tv_npsb, "Nila BRAC", "3000", false);
        waitUntil("the bank", () -> text(npsb, R.id.tv_npsb_bank).equals("BRAC Bank"));
        click(npsb, R.id.btn_other_account_transfer);
        confirm(null);
        waitForScreen(host, TransferSuccessFragment.class);

        // Three transfers of 1,000, 2,000 and 3,000 leave 120,000.50 - 6,000 = 114,000.50.
        assertEquals(114000.5, balance("1021100000011"), 0.001);
        // The stored transfer of 2000.0 is the RTGS one, so its target must be that tab's
        // beneficiary account.
        assertEquals("4400123456789", stored("transfers", "transactionAmount", "2000.0").get("toAccount").getAsString());
    }

    @Test
    public void tabWithoutBeneficiariesAsksForOneOnTransfer() {
        // Marking this beneficiary inactive in the server data leaves the RTGS tab without
        // beneficiaries, as the toast then shows.
        stored("beneficiaries", "beneficiaryAlias", "Supplier Sonali").addProperty("active", "N");
        OtherBankAccountFragment form = menu(1, OtherBankAccountFragment.class);
        waitUntil("the first tab's beneficiaries",
                () -> ((AutoCompleteTextView) view(form, R.id.sp_Other_beneficiary)).getAdapter() != null);
        click(form, R.id.tv_rtgs);
        waitForToast(string(R.string.rtgs_beneficiary_empty_message));
        pick(form, R.id.sp_from_account, "1021100000011");
        type(form, R.id.et_transfer_amount, "2000");
        // The transfer is refused for a missing beneficiary even though an account and an amount
        // are set.
        click(form, R.id.btn_other_account_transfer);
        waitForToast(string(R.string.select_beneficiary));
    }

    private void schedule(OtherBankAccountFragment form, boolean withDate) {
        // Scheduling adds date, frequency, notification period and payment count; withDate false
        // leaves the date unset so its refusal can be tested.
        click(form, R.id.rb_schedule_payment);
        if (withDate) {
            // The picker opens on its earliest date, tomorrow.
            click(form, R.id.tv_payment_date);
            // The dialog's positive button accepts the day the picker opened on.
            click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        pick(form, R.id.frequencySpinner, "Monthly");
        pick(form, R.id.notificationPeriodSpinner, "2 Day");
        type(form, R.id.et_number_of_payment, "6");
        click(form, R.id.btn_other_account_transfer);
    }

    @Test
    public void transferIsScheduledInsteadOfPaidNow() {
        OtherBankAccountFragment form = otherBankForm(0, "Karim City Bank", "5000", true);
        schedule(form, true);
        confirm(null);
        Fragment done = waitForScreen(host, TransferSuccessFragment.class);
        assertEquals(string(R.string.transfer_scheduled_message), text(done, R.id.tv_success_message));
        assertEquals(View.GONE, view(done, R.id.tranaction_ref_layout).getVisibility());
        // A scheduled transfer moves no money now, so the balance stays at 120,000.50 and the
        // reference row is hidden.
        assertEquals(120000.5, balance("1021100000011"), 0.001);
        // The new instruction is the last entry of the server's standingInstructions array.
        com.google.gson.JsonArray all = server.bank().data().getAsJsonArray("standingInstructions");
        JsonObject si = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("EFTN to Karim City Bank", si.get("itemName").getAsString());
        assertEquals(6, si.get("numberOfPayments").getAsInt());
        // The start date is tomorrow in day-month-year form; a US locale keeps the digits ASCII
        // whatever the test machine's locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(daysFromToday(1).getTime()), si.get("startDate").getAsString());
        assertEquals("Monthly", si.get("transactionFrequencyAlias").getAsString());
        // The third dynamic item must name the routing number field by its resource label.
        assertEquals(string(R.string.routing_number), si.getAsJsonArray("dynamicItems").get(2).getAsJsonObject().get("fieldName").getAsString());
    }

    @Test
    public void scheduleWithoutPaymentDateIsRefused() {
        schedule(otherBankForm(0, "Karim City Bank", "5000", true), false);
        // Without a payment date the submit stops at the date check and no instruction is made.
        waitForToast(string(R.string.please_select_payment_date));
    }

    @Test
    public void transferHistoryListsTheTransfers() {
        Fragment history = menu(4, FundTransferHistoryFragment.class);
        View first = row(list(history, R.id.rv_transfer_history, 1), 0);
        assertEquals("TRX202612011", text(first, R.id.tv_history_reference));
    }
}
