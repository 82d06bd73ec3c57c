/*
 * Tests paying a tuition-fee biller from the bill-pay dashboard. The form is filled from the
 * server once an account and a beneficiary are chosen, and the payment is confirmed with an OTP.
 * The tests then check the debited balance, the recorded payment and the cleared due in the
 * biller's data. They also cover the validation order, customers without accounts, an OTP that is
 * empty or wrong, a bill larger than the balance, and a biller with no beneficiary. biller opens
 * one entry of the tuition list, and tuitionFee builds on it by filling the form and waiting for
 * the bill amount. The last test adds a beneficiary and then uses it to pay.
 */
package com.belronex.features.billsPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import belronex.com.R;
import com.belronex.features.billsPay.addBeneficiary.AddBeneficiaryDetailsFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryInputFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryOtpFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiarySuccessFragment;
import com.belronex.features.billsPay.beneficiaryManagement.BeneficiaryManagementFragment;
import com.belronex.features.billsPay.dashboard.BillsPayDashboardFragment;
import com.belronex.features.billsPay.history.BillsPayHistoryHomeFragment;
import com.belronex.features.billsPay.input.BillsPayDetailsFragment;
import com.belronex.features.billsPay.input.BillsPayInputFragment;
import com.belronex.features.billsPay.input.BillsPayOtpFragment;
import com.belronex.features.billsPay.input.BillsPaySuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillerPaymentTest extends BillsPayTestBase {

    /** Tuition fee tile, then the biller at this position of the list. */
    private BillsPayInputFragment biller(int position) {
        // Tile 2 is tuition fee in the dashboard order asserted in billPayTabOpensTheDashboard:
        // credit card 0, mobile top-up 1, tuition fee 2, history 3, beneficiary management 4.
        row(tile(2, BillsPayListFragment.class), R.id.billsPayList, position);
        return waitForScreen(host, BillsPayInputFragment.class);
    }

    /** Fills the form for a beneficiary; the bill's name and amount come from the server. */
    private BillsPayInputFragment tuitionFee(String account, String beneficiary, String amount) {
        BillsPayInputFragment form = biller(0);
        pick(form, R.id.sp_from_account, account);
        pick(form, R.id.sp_beneficiary, beneficiary);
        // Dynamic field 2 holds the bill amount, loaded after the beneficiary is picked. Waiting
        // for the expected amount shows that the bill data has arrived.
        waitUntil("the bill", () -> field(form, R.id.billPayDynamicItemLayout, 2).equals(amount));
        return form;
    }

    @Test
    public void billPayTabOpensTheDashboard() {
        BillsPayDashboardFragment dashboard = openBillsPay();
        assertEquals(string(R.string.bills_pay), text(dashboard, R.id.tv_action_bar_title));
        // This order fixes the indices that the tile and row calls in all the bill-pay tests rely
        // on.
        assertEquals(Arrays.asList(string(R.string.credit_card), string(R.string.mobile_topup), string(R.string.tuition_fee),
                string(R.string.history), string(R.string.beneficiary_management)), rows(dashboard, R.id.billsPayList));
    }

    @Test
    public void tuitionFeeIsPaidWithTheOtp() {
        BillsPayInputFragment form = tuitionFee("1021100000011", "Sadia DU", "15000");
        // Field 0 holds the beneficiary's id at the biller and field 1 the student's name, both
        // filled from the server.
        assertEquals("DU-1001", field(form, R.id.billPayDynamicItemLayout, 0));
        assertEquals("Sadia Rahman", field(form, R.id.billPayDynamicItemLayout, 1));
        click(form, R.id.btn_own_account_transfer);

        confirmWithOtp(BillsPayDetailsFragment.class, BillsPayOtpFragment.class, true);
        BillsPaySuccessFragment done = waitForScreen(host, BillsPaySuccessFragment.class);
        // The reference on the success screen must equal the one the server recorded for the
        // payment.
        assertEquals(lastPayment().get("reference").getAsString(), text(done, R.id.tv_referanceNo));
        assertEquals("1021100000011", text(done, R.id.tv_from_account));
        // The debit is exactly the bill: 120000.5 - 15000 leaves 105000.5.
        assertEquals(120000.5 - 15000, balance("1021100000011"), 0.001);
        assertEquals("Dhaka University", lastPayment().get("itemName").getAsString());
        // Paying clears the due: FeeAmount for DU-1001 in the first biller's data becomes "0".
        assertEquals("0", server.bank().data().getAsJsonObject("billpay").getAsJsonArray("billers").get(0)
                .getAsJsonObject().getAsJsonObject("dues").getAsJsonObject("DU-1001").get("FeeAmount").getAsString());
    }

    @Test
    public void formNeedsAnAccountABeneficiaryAndAnOpenBill() {
        // The fixture is changed before the form opens, marking DU-1002 as paid so that picking
        // Rafi DU hits the already-paid case.
        server.bank().data().getAsJsonObject("billpay").getAsJsonArray("billers").get(0).getAsJsonObject()
                .getAsJsonObject("dues").getAsJsonObject("DU-1002").addProperty("FeeAmount", "0");
        BillsPayInputFragment form = biller(0);
        // Checks run in order: the account first, then the beneficiary.
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.from_account_empty_msg));
        pick(form, R.id.sp_from_account, "1021100000011");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.select_beneficiary));
        pick(form, R.id.sp_beneficiary, "Rafi DU");
        // After a paid bill is picked, the form is left without a student name, so the next submit
        // reports that field as required.
        waitForToast("The bill of DU-1002 has already been paid");
        click(form, R.id.btn_own_account_transfer);
        waitForToast("Student Name " + string(R.string.is_required));
    }

    @Test
    public void customerWithoutAnAccountIsToldSo() {
        // This customer has no account, so every payment entry point must raise the same alert.
        BillsPayDashboardFragment dashboard = openBillsPay("nadia", "Nadia@123");
        // The credit card tile, credit card history and the tuition biller are each tried in turn.
        row(dashboard, R.id.billsPayList, 0);
        assertAlert(string(R.string.accont_empty_message));
        row(dashboard, R.id.billsPayList, 3);
        click(waitForScreen(host, BillsPayHistoryHomeFragment.class), R.id.cv_credit_card_history);
        assertAlert(string(R.string.accont_empty_message));
        // Back from history home returns to the dashboard for the next attempt.
        host.onBackPressed();
        row(waitForScreen(host, BillsPayDashboardFragment.class), R.id.billsPayList, 2);
        row(waitForScreen(host, BillsPayListFragment.class), R.id.billsPayList, 0);
        assertAlert(string(R.string.accont_empty_message));
        // After the alert the app stays on the biller list instead of opening the form.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.layout_home_container) instanceof BillsPayListFragment);
    }

    private static void assertAlert(String message) {
        // The alert is found by its yes button, its message is checked, and it is dismissed with
        // yes.
        Dialog alert = waitForDialog(R.id.yesBtn);
        assertEquals(message, ((TextView) alert.findViewById(R.id.body)).getText().toString());
        click(alert.findViewById(R.id.yesBtn));
    }

    @Test
    public void emptyAndWrongOtpAreRefused() {
        click(tuitionFee("1021100000011", "Sadia DU", "15000"), R.id.btn_own_account_transfer);
        // The OTP screen is reached by hand rather than through confirmWithOtp, so the empty
        // submit can be tried first.
        click(waitForScreen(host, BillsPayDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        BillsPayOtpFragment otp = waitForScreen(host, BillsPayOtpFragment.class);
        click(otp, R.id.btn_otp_input);
        waitForToast(string(R.string.otp_empty_error));
        type(otp, R.id.et_otp, wrongOtp());
        click(otp, R.id.btn_otp_input);
        waitForToast("The OTP is not correct");
        // Neither refused attempt may debit the account or add to the two fixture payments.
        assertEquals(120000.5, balance("1021100000011"), 0.001);
        assertEquals(2, payments().size());
    }

    @Test
    public void billOverTheBalanceIsRefused() {
        // Rafi DU's bill of 52000 is larger than this account's 48000 balance.
        click(tuitionFee("1021100000022", "Rafi DU", "52000"), R.id.btn_own_account_transfer);
        confirmWithOtp(BillsPayDetailsFragment.class, BillsPayOtpFragment.class, true);
        waitForToast("Insufficient balance");
        // The refusal keeps the user on the OTP screen and leaves the balance at 48000.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.layout_home_container) instanceof BillsPayOtpFragment);
        assertEquals(48000.0, balance("1021100000022"), 0.001);
    }

    @Test
    public void billerWithoutBeneficiaryLeadsToAddingOne() {
        row(openBillsPay("jamal", "Jamal@123"), R.id.billsPayList, 2);
        row(waitForScreen(host, BillsPayListFragment.class), R.id.billsPayList, 1);
        // This customer has no beneficiary for BUET, the biller at row 1 of the tuition list, and
        // the alert names that biller.
        assertAlert(string(R.string.you_do_not_have) + " BUET " + string(R.string.beneficiary));
        // Accepting the alert leads to adding a beneficiary.
        waitForScreen(host, BillsPayAddBeneficiaryHomeFragment.class);
    }

    @Test
    public void tuitionBeneficiaryIsOfferedToBuetWhoseBillIsPaid() {
        click(tile(4, BeneficiaryManagementFragment.class), R.id.btn_add_beneficiary);
        BillsPayAddBeneficiaryHomeFragment home = waitForScreen(host, BillsPayAddBeneficiaryHomeFragment.class);
        pick(home, R.id.sp_beneficiary_category, "Tuition Fee");
        click(home, R.id.tv_next);
        BillsPayAddBeneficiaryInputFragment input = waitForScreen(host, BillsPayAddBeneficiaryInputFragment.class);
        // The tuition form also has two fields; child 0 takes the student id BU-2001.
        ViewGroup fields = (ViewGroup) view(input, R.id.beneficiaryDynamicItemLayout);
        waitUntil("the form", () -> fields.getChildCount() == 2);
        type(input, R.id.edit_alias_name, "Tanvir BUET");
        ((TextView) fields.getChildAt(0)).setText("BU-2001");
        click(input, R.id.tv_next);
        confirmWithOtp(AddBeneficiaryDetailsFragment.class, BillsPayAddBeneficiaryOtpFragment.class, true);
        click(waitForScreen(host, BillsPayAddBeneficiarySuccessFragment.class), R.id.tv_back_home);
        waitForScreen(host, BeneficiaryManagementFragment.class);
        // Back from the beneficiary list returns to the dashboard.
        host.onBackPressed();

        row(waitForScreen(host, BillsPayDashboardFragment.class), R.id.billsPayList, 2);
        row(waitForScreen(host, BillsPayListFragment.class), R.id.billsPayList, 1);
        BillsPayInputFragment form = waitForScreen(host, BillsPayInputFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        pick(form, R.id.sp_beneficiary, "Tanvir BUET");
        // The newly added beneficiary brings up BU-2001's due of 30000.
        waitUntil("the bill", () -> field(form, R.id.billPayDynamicItemLayout, 2).equals("30000"));
        click(form, R.id.btn_own_account_transfer);
        confirmWithOtp(BillsPayDetailsFragment.class, BillsPayOtpFragment.class, true);
        waitForScreen(host, BillsPaySuccessFragment.class);
        assertEquals("BUET", lastPayment().get("itemName").getAsString());
        // 120000.5 - 30000 leaves 90000.5, and the payment is recorded under BUET.
        assertEquals(120000.5 - 30000, balance("1021100000011"), 0.001);
    }
}
