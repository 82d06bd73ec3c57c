/*
 * Runs mobile top-ups from the bills-pay tile 1, paying now, scheduling, and refusing incomplete
 * forms. topUp fills the form with account 1021100000011, an amount and the saved "My GP" number,
 * which also fills the first dynamic field, then picks the operator. Paid top-ups are checked
 * against the newest bill-pay history record and the debited balance; a scheduled one is checked
 * against the newest standing instruction while the balance stays at 120000.5. The last test walks
 * the validation messages one tap at a time.
 */
package com.belronex.features.billsPay;

import static org.junit.Assert.assertEquals;

import belronex.com.R;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpDetailsFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpInputFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpOtpFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpSuccessFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest extends BillsPayTestBase {

    /** The top-up form filled for the saved "My GP" number; the operator is chosen after it. */
    private MobileTopUpInputFragment topUp(String amount) {
        MobileTopUpInputFragment form = tile(1, MobileTopUpInputFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        type(form, R.id.et_transfer_amount, amount);
        pick(form, R.id.sp_beneficiary, "My GP");
        // Picking the beneficiary fills the dynamic form's first field with that saved number.
        assertEquals("01711000001", field(form, R.id.billPayDynamicItemLayout, 0));
        pick(form, R.id.sp_operator, "Grameenphone");
        return form;
    }

    @Test
    public void topUpIsPaidNow() {
        click(topUp("500"), R.id.btn_own_account_transfer);
        confirmWithOtp(MobileTopUpDetailsFragment.class, MobileTopUpOtpFragment.class, true);
        MobileTopUpSuccessFragment done = waitForScreen(host, MobileTopUpSuccessFragment.class);
        assertEquals(lastPayment().get("reference").getAsString(), text(done, R.id.tv_referanceNo));
        // 120000.5 - 500 leaves 119500.5 in the account.
        assertEquals(120000.5 - 500, balance("1021100000011"), 0.001);
        assertEquals(311, lastPayment().get("itemRef").getAsInt());
        // The number from the form is sent as the first row of the payment record.
        assertEquals("01711000001", lastPayment().getAsJsonArray("rows").get(0).getAsJsonObject().get("fieldValue").getAsString());
    }

    @Test
    public void topUpIsScheduled() {
        MobileTopUpInputFragment form = topUp("300");
        schedule(form);
        click(form, R.id.btn_own_account_transfer);
        confirmWithOtp(MobileTopUpDetailsFragment.class, MobileTopUpOtpFragment.class, true);
        waitForScreen(host, MobileTopUpSuccessFragment.class);

        JsonObject si = lastStandingInstruction();
        assertEquals(2, si.get("siCategory").getAsInt());
        assertEquals("Mobile Top-up (Grameenphone)", si.get("itemName").getAsString());
        assertEquals(300.0, si.get("amount").getAsDouble(), 0.001);
        // The date must match the 30 days ahead picked by schedule, formatted dd-MM-yyyy in
        // Locale.US to match the server's string.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(daysFromToday(30).getTime()),
                si.get("paymentDate").getAsString());
        // Frequency and count come from schedule: "Monthly" and 3 payments.
        assertEquals("Monthly", si.get("transactionFrequencyAlias").getAsString());
        assertEquals(3, si.get("numberOfInitTransaction").getAsInt());
        assertEquals(120000.5, balance("1021100000011"), 0.001);
    }

    @Test
    public void formChecksEachChoiceInTurn() {
        MobileTopUpInputFragment form = tile(1, MobileTopUpInputFragment.class);
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.from_account_empty_msg));
        pick(form, R.id.sp_from_account, "1021100000022");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.amount_empty_msg));
        // Order of amount checks traced below: empty, not a number ("abc"), over the limit
        // (50000), then zero ("0"), so "0" is refused only after the limit check passes.
        type(form, R.id.et_transfer_amount, "abc");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.amountMustbeNumber));
        type(form, R.id.et_transfer_amount, "50000");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.invalid_amount_exceed));
        type(form, R.id.et_transfer_amount, "0");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.amount_greater_than_ziro));
        type(form, R.id.et_transfer_amount, "100");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.select_beneficiary));
        pick(form, R.id.sp_beneficiary, "My GP");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.select_operator));
        pick(form, R.id.sp_operator, "Robi");
        // Choosing to schedule makes the date, frequency, count and notification period required
        // in that order.
        click(form, R.id.rb_schedule_payment);
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.please_select_payment_date));
        pickDate(form, R.id.tv_payment_date, daysFromToday(1));
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.please_select_frequency));
        pick(form, R.id.frequencySpinner, "Weekly");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.number_of_payment_cannot_empty));
        type(form, R.id.et_number_of_payment, "4");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.please_select_notification_period));
        // Every tap was refused, so the history keeps its 2 existing records.
        assertEquals(2, payments().size());
    }
}
