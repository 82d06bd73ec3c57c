/*
 * Covers QR codes reached from the transfer menu's QR dashboard: making individual and group QRs,
 * listing and cancelling one, paying a QR found by typed id or by scan, and the QR history. Every
 * path starts at qr, which opens the dashboard and taps one of its cards. Making a QR then runs
 * the form and confirmQr's details and OTP screens, while paying runs payShownQr followed by
 * otpAndReceipt. Results are checked on screen and in the server's stored qrCodes records, whose
 * numeric status and type fields show what each action did.
 */
package com.belronex.features.fundTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.fundTransfer.qrcode.QRCodeDashboardFragment;
import com.belronex.features.fundTransfer.qrcode.generate.QRCodeDetailsFragment;
import com.belronex.features.fundTransfer.qrcode.generate.QRCodeOtpFragment;
import com.belronex.features.fundTransfer.qrcode.generate.QRGenerateDetailsFragment;
import com.belronex.features.fundTransfer.qrcode.generate.QRGenerateFragment;
import com.belronex.features.fundTransfer.qrcode.generate.QRGroupGenerateFragment;
import com.belronex.features.fundTransfer.qrcode.history.QRHistoryFragment;
import com.belronex.features.fundTransfer.qrmanagement.QRManagementFragment;
import com.belronex.features.fundTransfer.qrpayment.QRPaymentOtpFragment;
import com.belronex.features.fundTransfer.qrpayment.QrPaymentConfirmationFragment;
import com.belronex.features.fundTransfer.qrpayment.QrPaymentDetailsFragment;
import com.belronex.features.fundTransfer.qrpayment.QrPaymentScannerFragment;
import com.belronex.features.fundTransfer.qrpayment.QrTransferSuccessFragment;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QR codes made, listed, cancelled and paid, and the QR history. */
@RunWith(RobolectricTestRunner.class)
public class QrTest extends TransferTestBase {

    /** Opens the QR menu from the transfer menu and taps one of its cards. */
    private <T extends Fragment> T qr(int card, Class<T> screen) {
        // Menu entry 5 is the QR dashboard, and the card id picks which QR screen opens.
        click(menu(5, QRCodeDashboardFragment.class), card);
        return waitForScreen(host, screen);
    }

    /** Confirms a QR to make, enters the OTP and returns the QR shown. */
    private Fragment confirmQr() {
        click(waitForScreen(host, QRGenerateDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(QRCodeOtpFragment.class, null);
        Fragment shown = waitForScreen(host, QRCodeDetailsFragment.class);
        // A BitmapDrawable in the image view shows the code was drawn into a bitmap.
        assertTrue(((ImageView) view(shown, R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        return shown;
    }

    @Test
    public void individualSendQrIsMadeWithOtp() {
        QRGenerateFragment form = qr(R.id.cv_qr_generate, QRGenerateFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        pick(form, R.id.sp_beneficiary, "Jamal QR");
        // The third dynamic field is filled with the beneficiary's name as soon as the beneficiary
        // is picked.
        assertEquals("Jamal Ahmed", field(form, R.id.billPayDynamicItemLayout, 2).getText().toString());
        type(form, R.id.et_transfer_amount, "750");
        type(form, R.id.et_narration, "Dinner");
        click(form, R.id.btn_own_account_transfer);
        Fragment shown = confirmQr();
        // The id shown on screen finds the stored record; an individual send QR is stored with
        // purpose code 1 and the typed amount.
        JsonObject made = stored("qrCodes", "qrId", text(shown, R.id.tv_qr_id));
        assertEquals(1, made.get("qrPurposeCode").getAsInt());
        assertEquals(750.0, made.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void emptyQrAmountIsRefused() {
        QRGenerateFragment form = qr(R.id.cv_qr_generate, QRGenerateFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        // No amount is typed, so the form stops before any confirmation.
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.amount_empty_msg));
    }

    @Test
    public void switchingToReceiveClearsTheChosenAccount() {
        QRGenerateFragment form = qr(R.id.cv_qr_generate, QRGenerateFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        // Switching to receive clears the picked account, so the submit is refused for a missing
        // account even with amount and narration filled.
        click(form, R.id.tv_received);
        type(form, R.id.et_transfer_amount, "750");
        type(form, R.id.et_narration, "Dinner");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.from_account_empty_msg));
    }

    @Test
    public void sendQrWithoutQrBeneficiariesAsksForOne() {
        stored("beneficiaries", "beneficiaryAlias", "Jamal QR").addProperty("active", "N");
        QRGenerateFragment form = qr(R.id.cv_qr_generate, QRGenerateFragment.class);
        // With that beneficiary inactive no QR beneficiaries remain, so the toast appears as soon
        // as the form opens.
        waitForToast(string(R.string.qr_beneficiary_empty_message));
        pick(form, R.id.sp_from_account, "1021100000011");
        type(form, R.id.et_transfer_amount, "750");
        type(form, R.id.et_narration, "Dinner");
        click(form, R.id.btn_own_account_transfer);
        waitForToast(string(R.string.select_beneficiary));
    }

    @Test
    public void groupQrIsMadeWithOtp() {
        QRGroupGenerateFragment form = qr(R.id.qr_group, QRGroupGenerateFragment.class);
        pick(form, R.id.sp_from_account, "1021100000022");
        type(form, R.id.et_transfer_amount, "300");
        type(form, R.id.et_narration, "Picnic");
        click(form, R.id.btn_own_account_transfer);
        JsonObject made = stored("qrCodes", "qrId", text(confirmQr(), R.id.tv_qr_id));
        // A group QR is stored with type 2 and the account chosen on the form.
        assertEquals(2, made.get("qrType").getAsInt());
        assertEquals("1021100000022", made.get("accountNumber").getAsString());
    }

    @Test
    public void ownQrIsListedAndCancelled() {
        QRManagementFragment management = qr(R.id.qr_management, QRManagementFragment.class);
        RecyclerView rows = list(management, R.id.rv_qr_management, 1);
        assertEquals("Q100001", text(row(rows, 0), R.id.tv_qr_row_id));
        // Tapping the row opens a yes/no dialog, and yes cancels the QR.
        click(row(rows, 0));
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        // The row's status text changes in place, and the stored status becomes 3.
        waitUntil("the cancelled status", () -> text(row(rows, 0), R.id.tv_qr_row_status).equals(string(R.string.qr_status_canceled)));
        assertEquals(3, stored("qrCodes", "qrId", "Q100001").get("qrStatus").getAsInt());
    }

    @Test
    public void qrHistoryListsThePayments() {
        QRHistoryFragment history = qr(R.id.cv_qr_history, QRHistoryFragment.class);
        assertEquals("TRX202611301", text(row(list(history, R.id.rv_qr_history, 1), 0), R.id.tv_qr_history_reference));
    }

    /** Picks the account on the QR details screen and pays through confirmation and OTP. */
    private QrPaymentDetailsFragment payShownQr(String qrId, String account) {
        QrPaymentDetailsFragment details = waitForScreen(host, QrPaymentDetailsFragment.class);
        // The details screen must show the id that was typed or scanned.
        assertEquals(qrId, text(details, R.id.tv_qr_id));
        pick(details, R.id.sp_from_account, account);
        // Submitting opens the confirmation screen that otpAndReceipt goes on from.
        click(details, R.id.btn_own_fund_transfer_next);
        return details;
    }

    private Fragment otpAndReceipt() {
        click(waitForScreen(host, QrPaymentConfirmationFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(QRPaymentOtpFragment.class, null);
        return waitForScreen(host, QrTransferSuccessFragment.class);
    }

    @Test
    public void qrTypedByIdIsPaid() {
        QrPaymentScannerFragment scanner = qr(R.id.cv_send_received, QrPaymentScannerFragment.class);
        type(scanner, R.id.qrIdEditText, "Q700001");
        payShownQr("Q700001", "1021100000011");
        Fragment receipt = otpAndReceipt();
        assertEquals("Jamal Ahmed", text(receipt, R.id.tv_receiver_name));
        // Paying moves 1,500, the same change as an own-bank transfer: 120,000.50 falls to
        // 118,500.50 and the other account rises to 31,500.00.
        assertEquals(118500.5, balance("1021100000011"), 0.001);
        assertEquals(31500.0, balance("1031100000011"), 0.001);
        // The paid individual QR's stored status becomes 2.
        assertEquals(2, stored("qrCodes", "qrId", "Q700001").get("qrStatus").getAsInt());
    }

    @Test
    public void scannedGroupQrIsPaid() {
        qr(R.id.cv_send_received, QrPaymentScannerFragment.class);
        // scan must return true before the details screen for that id is awaited.
        assertTrue(BarcodeDetector.scan("Q700002"));
        payShownQr("Q700002", "1021100000022");
        otpAndReceipt();
        assertEquals(47800.0, balance("1021100000022"), 0.001);
        // Unlike the individual QR, the group QR's stored status is still 1 after a payment.
        assertEquals(1, stored("qrCodes", "qrId", "Q700002").get("qrStatus").getAsInt());
    }

    @Test
    public void qrOverTheBalanceIsRefused() {
        QrPaymentScannerFragment scanner = qr(R.id.cv_send_received, QrPaymentScannerFragment.class);
        type(scanner, R.id.qrIdEditText, "Q700003");
        // The QR's amount is more than the chosen account's balance, so the payment is refused on
        // the details screen.
        payShownQr("Q700003", "1021100000011");
        waitForToast(string(R.string.invalid_amount_exceed));
    }

    @Test
    public void sendQrForAnotherIsRefused() {
        QrPaymentScannerFragment scanner = qr(R.id.cv_send_received, QrPaymentScannerFragment.class);
        type(scanner, R.id.qrIdEditText, "Q700004");
        // A send QR made out to another receiver is refused as soon as its id is typed.
        waitForToast("This QR code is for another receiver");
    }

    @Test
    public void unknownQrIsRefused() {
        QrPaymentScannerFragment scanner = qr(R.id.cv_send_received, QrPaymentScannerFragment.class);
        type(scanner, R.id.qrIdEditText, "Q999999");
        // An id with no stored QR gives a toast that names the id.
        waitForToast("There is no QR code Q999999");
    }
}
