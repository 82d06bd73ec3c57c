/*
 * Tests the email transfer screens, reached from transfer menu position 2, against the test bank
 * server. sendForm fills the send form with one fixed account, amount and beneficiary, and only
 * the security answer varies. The tests then either stop at a form toast, or go through the
 * details and OTP screens and check the balance of 1021100000011, which starts at 120000.5, and
 * the stored emailTransfers records. The server already holds one pending transfer with id 1 and
 * two security questions. A new transfer therefore gets id 2, and the question list grows to
 * three.
 */
package com.belronex.features.fundTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.fundTransfer.emailTransfer.send.EmailTransferSendFragment;
import com.belronex.features.fundTransfer.emailTransfer.setQuestion.EmailTransferSetQuestionFragment;
import com.belronex.features.fundTransfer.emailTransfer.waiting.EmailTransferWaitingDetailsFragment;
import com.belronex.features.fundTransfer.emailTransfer.waiting.EmailTransferWaitingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Email/SMS transfers, the pending ones, and the security questions. */
@RunWith(RobolectricTestRunner.class)
public class EmailTransferTest extends TransferTestBase {
    /**
     * Child positions, within the send form's generated fields, of the question drop-down and of
     * the answer input.
     */
    private static final int QUESTION = 7;
    private static final int ANSWER = 9;

    private void sendForm(String answer) {
        EmailTransferSendFragment form = menu(2, EmailTransferSendFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        type(form, R.id.et_transfer_amount, "1000");
        pick(form, R.id.sp_beneficiary, "Mina Email");
        pick((AutoCompleteTextView) field(form, R.id.emailTransferDynamicItemLayout, QUESTION), "Your favourite colour?");
        // The answer is set straight on the field, so empty and blank answers reach the form's
        // checks unchanged.
        field(form, R.id.emailTransferDynamicItemLayout, ANSWER).setText(answer);
        type(form, R.id.et_transfer_narration, "Gift");
        click(form, R.id.btn_email_transfer);
    }

    @Test
    public void emailTransferIsSentAndWaitsForTheReceiver() {
        sendForm("Blue");
        click(waitForScreen(host, FundTransferDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(FundTransferOtpFragment.class, null);
        waitForScreen(host, TransferSuccessFragment.class);
        // 120000.5 minus the 1000 sent leaves 119000.5.
        assertEquals(119000.5, balance("1021100000011"), 0.001);
        JsonObject pending = stored("emailTransfers", "id", "2");
        assertEquals("Blue", pending.get("securityAnswer").getAsString());
        assertEquals("mina@mail.example", pending.get("emailAddress").getAsString());
        // The new record keeps the answer, the beneficiary's address and status 1 while it waits
        // for the receiver.
        assertEquals(1, pending.get("transactionStatus").getAsInt());
    }

    @Test
    public void missingSecurityAnswerIsRefused() {
        sendForm("");
        waitForToast("Security Answer " + string(R.string.is_required));
    }

    @Test
    public void answerOfSpacesIsRefusedBeforeTheMoneyMoves() {
        // Three spaces pass the form's empty check, so the refusal comes from the server only
        // after the OTP; the balance is still 120000.5 and no transfer 2 exists.
        sendForm("   ");
        click(waitForScreen(host, FundTransferDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(FundTransferOtpFragment.class, null);
        waitForToast("Please give the answer to the security question");
        assertEquals(120000.5, balance("1021100000011"), 0.001);
        assertNull(stored("emailTransfers", "id", "2"));
    }

    private View pendingRow(Fragment send) {
        click(send, R.id.tv_waiting);
        Fragment waiting = waitForScreen(host, EmailTransferWaitingFragment.class);
        // The waiting list holds exactly one transfer, the one already on the server.
        return row(list(waiting, R.id.rv_waiting, 1), 0);
    }

    @Test
    public void pendingTransferIsResentThenRemoved() {
        View pending = pendingRow(menu(2, EmailTransferSendFragment.class));
        click(pending);
        Fragment details = waitForScreen(host, EmailTransferWaitingDetailsFragment.class);
        assertEquals("Mina Rahman", text(details, R.id.tv_account_name));
        click(details, R.id.tv_next);
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        waitForToast("The transfer has been sent again to mina@mail.example");

        // After the resend, the app is back on the waiting list, and its single row is cancelled
        // next.
        Fragment waiting = waitForScreen(host, EmailTransferWaitingFragment.class);
        click(row(list(waiting, R.id.rv_waiting, 1), 0));
        click(waitForScreen(host, EmailTransferWaitingDetailsFragment.class), R.id.tv_cancel);
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        waitForToast("The transfer has been removed and the amount returned to 1021100000011");
        // Cancelling returns the held amount: 120000.5 plus 2500 gives 122500.5, and the record's
        // status becomes 3.
        assertEquals(122500.5, balance("1021100000011"), 0.001);
        assertEquals(3, stored("emailTransfers", "id", "1").get("transactionStatus").getAsInt());
    }

    @Test
    public void securityQuestionsAreAddedAndRemoved() {
        click(menu(2, EmailTransferSendFragment.class), R.id.tv_set_question);
        Fragment questions = waitForScreen(host, EmailTransferSetQuestionFragment.class);
        list(questions, R.id.rv_set_question, 2);
        type(questions, R.id.edittext_question, "Name of your first pet?");
        click(questions, R.id.btn_add);
        waitForToast(string(R.string.successfullyAdded));
        RecyclerView rows = list(questions, R.id.rv_set_question, 3);
        // Tapping a question row removes it at once, with no dialog; row 0 is question id 1, which
        // is gone afterwards.
        click(row(rows, 0));
        waitForToast(string(R.string.successfullyRemoved));
        list(questions, R.id.rv_set_question, 2);
        assertNull(stored("questions", "id", "1"));
        // The new question is stored under the signed-in user.
        assertEquals("rahim", stored("questions", "question", "Name of your first pet?").get("userName").getAsString());
    }

    @Test
    public void emptyQuestionIsRefused() {
        click(menu(2, EmailTransferSendFragment.class), R.id.tv_set_question);
        click(waitForScreen(host, EmailTransferSetQuestionFragment.class), R.id.btn_add);
        waitForToast(string(R.string.please_add_question));
    }
}
