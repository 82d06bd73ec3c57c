/*
 * Exercises the service-request menu and its request flows against the test bank server.
 * serviceRequests signs in, opens dashboard tile index 2 and stores the resulting activity in
 * host. Every later waitForScreen and back press uses host, so each test must call serviceRequests
 * first, either directly or through open. Each flow goes form, review, OTP, success, and is
 * checked both on screen and in the server's serviceRequest.requests array, customer record and
 * account balances. Refusal tests check the toast and that the server data stayed unchanged.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belronex.com.R;
import com.belronex.features.login.PinLoginFragment;
import com.belronex.features.more.activitylog.ActivityLogFragment;
import com.belronex.features.more.chequebook.ChequeBookRequestFragment;
import com.belronex.features.more.serviceRequest.PayOrderFragment;
import com.belronex.features.more.serviceRequest.PayOrderOtpValidationFragment;
import com.belronex.features.more.serviceRequest.PayOrderReviewFragment;
import com.belronex.features.more.serviceRequest.PayOrderSuccessfulFragment;
import com.belronex.features.more.serviceRequest.ServiceRequestFragment;
import com.belronex.features.more.serviceRequest.loadRequest.LoanRequestConfirmationFragment;
import com.belronex.features.more.serviceRequest.loadRequest.LoanRequestFragment;
import com.belronex.features.more.serviceRequest.loadRequest.LoanRequestOtpValidationFragment;
import com.belronex.features.more.serviceRequest.loadRequest.LoanRequestSuccessFragment;
import com.belronex.features.more.serviceRequest.physicalStatement.PhysicalStatementFragment;
import com.belronex.features.more.serviceRequest.physicalStatement.PhysicalStatementOtpValidationFragment;
import com.belronex.features.more.serviceRequest.physicalStatement.PhysicalStatementSuccessFragment;
import com.belronex.features.more.serviceRequest.requestMonitor.RequestMonitorFragment;
import com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity;
import com.belronex.features.more.serviceRequest.resetPin.ResetPinFragment;
import com.belronex.features.more.serviceRequest.resetPin.ResetPinOtpFragment;
import com.belronex.features.profile.customer.ChangePasswordFragment;
import com.belronex.features.profile.customer.ChangePinFragment;
import com.belronex.utils.LoginType;
import com.belronex.utils.PersistData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service-request menu (dashboard tile 2) and its requests. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest extends MoreInfoTestBase {

    /**
     * Set only by serviceRequests and null until then.
     */
    private Activity host;

    private ServiceRequestFragment serviceRequests() {
        host = openTile(signInToDashboard(), 2);
        assertTrue(host instanceof ServiceRequestActivity);
        return waitForScreen(host, ServiceRequestFragment.class);
    }

    /**
     * Each call signs in again through serviceRequests before clicking the given row id on the
     * menu.
     */
    private <T extends Fragment> T open(int row, Class<T> type) {
        click(serviceRequests(), row);
        return waitForScreen(host, type);
    }

    /** Types the OTP the server last sent rahim and submits it. */
    private void enterOtp(Fragment screen) {
        type(screen, R.id.et_otp, server.bank().lastOtp("rahim"));
        click(screen, R.id.btn_otp_input);
    }

    private JsonArray requests() {
        return server.bank().data().getAsJsonObject("serviceRequest").getAsJsonArray("requests");
    }

    private JsonObject lastRequest() {
        // The newest request is the last array element. On an empty array, get(-1) throws, so
        // callers use this only after a request was submitted.
        return requests().get(requests().size() - 1).getAsJsonObject();
    }

    /**
     * Read from the server's account record rather than the screen, so a debit is checked where it
     * took effect.
     */
    private double balance(String account) {
        return server.bank().account(account).get("availableBalance").getAsDouble();
    }

    /**
     * Joins every child of dynamicItemLayout as a line of key, space and value; a row with key K
     * and value V adds "K V" and a newline. Callers only test whether the result contains a text.
     */
    private static String rowsText(Fragment screen) {
        LinearLayout rows = (LinearLayout) view(screen, R.id.dynamicItemLayout);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            all.append(((TextView) rows.getChildAt(i).findViewById(R.id.titleKey)).getText()).append(' ')
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.titleValue)).getText()).append('\n');
        }
        return all.toString();
    }

    /**
     * Picks a drop-down entry as a tap on its row does, handing the listener the list and the row
     * (the loan-type listener needs both).
     */
    private static void pickRow(Fragment fragment, int id, String text) {
        AutoCompleteTextView spinner = (AutoCompleteTextView) view(fragment, id);
        // A one-element array lets the lambda record the match, since captured locals must be
        // effectively final.
        int[] found = {-1};
        waitUntil("the choice " + text, () -> {
            // The adapter may still be null or empty while the choices load, so each poll checks
            // it again. With duplicate entries, the last matching position wins.
            for (int n = 0; spinner.getAdapter() != null && n < spinner.getAdapter().getCount(); n++) {
                if (text.equals(String.valueOf(spinner.getAdapter().getItem(n)))) {
                    found[0] = n;
                }
            }
            return found[0] >= 0;
        });
        int i = found[0];
        // A throwaway ListView is the parent for building the row view and is also the list
        // argument the listener receives.
        ListView list = new ListView(spinner.getContext());
        View row = spinner.getAdapter().getView(i, null, list);
        // setText with filter false puts the choice in the field without running the adapter's
        // filter.
        spinner.setText(text, false);
        // The listener is called directly, with the position also used as the id, because no real
        // tap happens.
        spinner.getOnItemClickListener().onItemClick(list, row, i, i);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        ServiceRequestFragment menu = serviceRequests();
        int[] rows = {R.id.change_login_password, R.id.reset_pin, R.id.change_login_pin, R.id.cheque_book_request,
                R.id.pay_order, R.id.loan_request, R.id.physical_statement, R.id.activity_log, R.id.requestMonitor};
        // rows[i] is expected to open screens[i]; asSubclass checks at run time that each entry is
        // a Fragment type.
        Class<?>[] screens = {ChangePasswordFragment.class, ResetPinFragment.class, ChangePinFragment.class,
                ChequeBookRequestFragment.class, PayOrderFragment.class, LoanRequestFragment.class,
                PhysicalStatementFragment.class, ActivityLogFragment.class, RequestMonitorFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(waitForScreen(host, ServiceRequestFragment.class), rows[i]);
            waitForScreen(host, screens[i].asSubclass(Fragment.class));
            // Back returns to the menu, which the next pass awaits before clicking.
            host.onBackPressed();
        }
        waitForScreen(host, ServiceRequestFragment.class);
    }

    /** Enters the new PIN twice on the reset-PIN form and goes on to its OTP screen. */
    private ResetPinOtpFragment toTheOtp(ResetPinFragment form, String pin) {
        enterPin(form, R.id.new_pin_layout, pin);
        enterPin(form, R.id.confirm_pin_layout, pin);
        click(form, R.id.tv_next);
        return waitForScreen(host, ResetPinOtpFragment.class);
    }

    @Test
    public void resetPinWithAnOtpMakesTheNewPinSignIn() {
        // Stores a mobile token on the device before the reset flow. The other tests that reach
        // the reset OTP screen store the same one.
        PersistData.INSTANCE.setStringData(app(), "MOBILE_TOKEN", "MT-RAHIM-0001");
        // The new PIN 5678 is typed twice, then the OTP the server last sent is submitted.
        enterOtp(toTheOtp(open(R.id.reset_pin, ResetPinFragment.class), "5678"));
        waitForToast("Your PIN has been reset");
        waitForScreen(host, ServiceRequestFragment.class);
        assertEquals("5678", server.bank().customer("rahim").get("mobilePin").getAsString());

        // With the stored login type switched to PIN, a fresh start is awaited on
        // PinLoginFragment. Reaching the notification prompt shows that the reset PIN signs in.
        PersistData.INSTANCE.setIntData(app(), "LOGIN_TYPE", LoginType.PIN_LOGIN.TYPE);
        PinLoginFragment pinSignIn = waitForScreen(startApp(), PinLoginFragment.class);
        enterPin(pinSignIn, R.id.ll_pin_number_serial, "5678");
        click(pinSignIn, R.id.tv_next);
        waitForDialog(R.id.txt_pending_notification);
    }

    @Test
    public void resetPinRefusesAnIncompleteOrDifferentRetypedPin() {
        ResetPinFragment form = open(R.id.reset_pin, ResetPinFragment.class);
        enterPin(form, R.id.new_pin_layout, "5678");
        click(form, R.id.tv_next);
        // Entering only the new PIN gets the retype prompt; a retyped PIN that differs in the last
        // digit gets the mismatch message.
        waitForToast(app().getString(R.string.re_type_new_pin_number));
        enterPin(form, R.id.confirm_pin_layout, "5679");
        click(form, R.id.tv_next);
        waitForToast(app().getString(R.string.new_pin_retype_pin_error_msg));
    }

    @Test
    public void resetPinRefusesAWrongOtp() {
        PersistData.INSTANCE.setStringData(app(), "MOBILE_TOKEN", "MT-RAHIM-0001");
        ResetPinOtpFragment otp = toTheOtp(open(R.id.reset_pin, ResetPinFragment.class), "5678");
        // Submits 000000, or 111111 when 000000 is the real OTP, so the code is always wrong; the
        // server's PIN stays 1234.
        type(otp, R.id.et_otp, "000000".equals(server.bank().lastOtp("rahim")) ? "111111" : "000000");
        click(otp, R.id.btn_otp_input);
        waitForToast("The OTP is not correct");
        assertEquals("1234", server.bank().customer("rahim").get("mobilePin").getAsString());
    }

    @Test
    public void resetPinChangedAfterGoingBackFromTheOtpSendsTheNewPin() {
        PersistData.INSTANCE.setStringData(app(), "MOBILE_TOKEN", "MT-RAHIM-0001");
        toTheOtp(open(R.id.reset_pin, ResetPinFragment.class), "5678");
        // Goes back from the OTP screen to the form. The second pass with 2468 must be what the
        // server stores, not the first PIN 5678.
        host.onBackPressed();
        enterOtp(toTheOtp(waitForScreen(host, ResetPinFragment.class), "2468"));
        waitForToast("Your PIN has been reset");
        assertEquals("2468", server.bank().customer("rahim").get("mobilePin").getAsString());
    }

    @Test
    public void requestMonitorListsTheRequestsOfATypeAndStatus() {
        RequestMonitorFragment monitor = open(R.id.requestMonitor, RequestMonitorFragment.class);
        // Next with no request type picked is refused with a toast.
        click(monitor, R.id.btn_next);
        waitForToast(app().getString(R.string.select_request_type));
        pick(monitor, R.id.sp_requestType, "Physical Statement");
        pick(monitor, R.id.sp_statusType, "Completed");
        click(monitor, R.id.btn_next);
        // The expected text is the single listed row's fields as rows reports them, for the one
        // completed physical-statement request in the server data.
        assertEquals("Reference : | SR202611051001 | Requested on : | 05-11-2026 | Details : | "
                + "Statement of 1021100000011, 01-07-2026 to 31-10-2026, to Motijheel branch",
                rows(monitor, R.id.rvRequestItems, 1).get(0));
    }

    /** The pay-order form for 5,000 from the savings account, collected by rahim himself. */
    private PayOrderFragment payOrderForm(String amount) {
        PayOrderFragment form = open(R.id.pay_order, PayOrderFragment.class);
        pick(form, R.id.sp_account, "1021100000011");
        // The picked account's balance of 120000.5 is the base for both the debit check and the
        // over-balance check.
        assertEquals("120000.5", text(form, R.id.tv_balance));
        type(form, R.id.et_amount, amount);
        pick(form, R.id.sp_branch, "OWN");
        type(form, R.id.et_narration, "Admission fee");
        ((CheckBox) view(form, R.id.cb_remember_id)).setChecked(true);
        // Submits the form and leaves the waiting to the caller, which expects either the review
        // screen or a refusal toast.
        click(form, R.id.btn_tag_next);
        return form;
    }

    @Test
    public void payOrderWithAnOtpDebitsTheAccount() {
        payOrderForm("5000");
        PayOrderReviewFragment review = waitForScreen(host, PayOrderReviewFragment.class);
        assertTrue(rowsText(review).contains("5,000.00 BDT"));
        click(review, R.id.btn_next);
        enterOtp(waitForScreen(host, PayOrderOtpValidationFragment.class));
        PayOrderSuccessfulFragment done = waitForScreen(host, PayOrderSuccessfulFragment.class);
        assertEquals(lastRequest().get("reference").getAsString(), text(done, R.id.tv_reference));
        assertTrue(text(done, R.id.tv_reference).startsWith("TRX"));
        // 120000.5 minus the 5000 order gives 115000.5; the small tolerance covers double
        // rounding.
        assertEquals(115000.5, balance("1021100000011"), 0.001);
        // The recorded request carries typeRef 1 here, while a loan request carries 2.
        assertEquals(1, lastRequest().get("typeRef").getAsInt());
    }

    @Test
    public void payOrderOverTheBalanceIsRefused() {
        PayOrderFragment form = payOrderForm("200000");
        waitForToast(app().getString(R.string.invalid_amount_exceed));
        // The same form instance must still be the current screen, so no review opened. 200000 is
        // over the 120000.5 balance, and the balance stays untouched.
        assertTrue(screen(host) == form);
        assertEquals(120000.5, balance("1021100000011"), 0.001);
    }

    @Test
    public void loanRequestWithAnOtpIsRecorded() {
        LoanRequestFragment form = open(R.id.loan_request, LoanRequestFragment.class);
        // The form loads the customer's details first, so the phone number is awaited before the
        // fields are filled.
        waitUntil("the customer's details", () -> text(form, R.id.tv_phone).equals("01711000001"));
        pickRow(form, R.id.sp_loan_type, "Car Loan");
        type(form, R.id.et_loan_amount, "800000");
        type(form, R.id.et_tenure, "5");
        type(form, R.id.et_monthly_income, "90000");
        type(form, R.id.et_salary_bank, "Belronex Bank");
        click(form, R.id.btn_request);
        LoanRequestConfirmationFragment review = waitForScreen(host, LoanRequestConfirmationFragment.class);
        assertTrue(rowsText(review).contains("Car Loan"));
        click(review, R.id.btn_next);
        enterOtp(waitForScreen(host, LoanRequestOtpValidationFragment.class));
        LoanRequestSuccessFragment done = waitForScreen(host, LoanRequestSuccessFragment.class);
        assertTrue(rowsText(done).contains("Rahim Uddin"));
        assertEquals(2, lastRequest().get("typeRef").getAsInt());
        // The stored details combine the loan type, the amount with two decimals and the tenure,
        // giving "Car Loan of BDT 800000.00 over 5 years".
        assertEquals("Car Loan of BDT 800000.00 over 5 years", lastRequest().get("details").getAsString());
    }

    @Test
    public void loanRequestRefusesEmptyFields() {
        LoanRequestFragment form = open(R.id.loan_request, LoanRequestFragment.class);
        click(form, R.id.btn_request);
        // Missing fields are refused one at a time: first the loan type, then, once it is picked,
        // the loan amount.
        waitForToast(app().getString(R.string.loan_type_msg));
        pickRow(form, R.id.sp_loan_type, "Car Loan");
        click(form, R.id.btn_request);
        waitForToast(app().getString(R.string.loan_amont_msg));
    }

    /** The statement form of the savings account for days of November, posted home. */
    private PhysicalStatementFragment statementForm(int fromDay, int toDay) {
        PhysicalStatementFragment form = open(R.id.physical_statement, PhysicalStatementFragment.class);
        pick(form, R.id.sp_account, "1021100000011");
        // Both dates fall in the same month, so a fromDay after toDay makes the start later than
        // the end.
        pickDate(form, R.id.tv_start_date, 2026, 11, fromDay);
        pickDate(form, R.id.tv_end_date, 2026, 11, toDay);
        type(form, R.id.et_send_to, "Home");
        type(form, R.id.et_address, "12 Lake Road, Dhaka");
        pick(form, R.id.sp_branch, "OWN");
        click(form, R.id.btn_next);
        return form;
    }

    @Test
    public void physicalStatementRequestWithAnOtpIsRecorded() {
        statementForm(1, 30);
        enterOtp(waitForScreen(host, PhysicalStatementOtpValidationFragment.class));
        PhysicalStatementSuccessFragment done = waitForScreen(host, PhysicalStatementSuccessFragment.class);
        assertEquals("1021100000011", text(done, R.id.tv_account_number));
        assertEquals("01-11-2026", text(done, R.id.tv_from_date));
        // The stored details name the account, the two dates in day-month-year form and the
        // send-to text.
        assertEquals("Statement of 1021100000011, 01-11-2026 to 30-11-2026, to Home",
                lastRequest().get("details").getAsString());
    }

    @Test
    public void physicalStatementRefusesAStartAfterTheEnd() {
        // The request count is taken first, so the test can show that the refusal adds nothing on
        // the server.
        int before = requests().size();
        statementForm(30, 29);
        waitForToast(app().getString(R.string.date_must_be_less_than_to_date));
        assertEquals(before, requests().size());
    }
}
