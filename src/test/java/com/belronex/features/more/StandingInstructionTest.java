/*
 * Drives the standing instruction screens under the More menu in Robolectric and checks both what
 * the screens show and what the test bank server holds afterwards. The private helpers build on
 * each other: standingInstructions opens More and the manager menu, search goes on to the
 * transaction search and runs it, and details opens the first row of an Active fund transfer
 * search. Each helper reassigns the more field, and every later wait looks for screens in that
 * activity. So every test goes through one of these helpers before anything else.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belronex.com.R;
import com.belronex.features.billsPay.history.BillPayDetailsFragment;
import com.belronex.features.more.notification.NotificationFragment;
import com.belronex.features.more.schedular.SchedularManagementFragment;
import com.belronex.features.more.schedular.payment.SingleHistoryFragment;
import com.belronex.features.more.schedular.payment.TransactionDetailsEditFragment;
import com.belronex.features.more.schedular.payment.TransactionDetailsFragment;
import com.belronex.features.more.schedular.payment.TransactionFragment;
import com.belronex.features.more.si.history.SchedularHistoryFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/** Standing instructions, from the More menu. */
@RunWith(RobolectricTestRunner.class)
public class StandingInstructionTest extends MoreInfoTestBase {

    /**
     * The activity that holds the More menu. It is set by standingInstructions and read by every
     * waitForScreen in the helpers and tests.
     */
    private Activity more;

    /**
     * Opens More afresh on each call, so a second call replaces the activity held in more.
     */
    private SchedularManagementFragment standingInstructions() {
        more = openMore();
        menu(more, R.id.standing_instruction_layout);
        return waitForScreen(more, SchedularManagementFragment.class);
    }

    /** Scheduled transactions of a category and status in November and December. */
    private TransactionFragment search(String category, String status) {
        click(standingInstructions(), R.id.schedular_transaction);
        TransactionFragment search = waitForScreen(more, TransactionFragment.class);
        pick(search, R.id.sp_category, category);
        pick(search, R.id.sp_status, status);
        // Months are passed counting from 1: month 12 with day 31 is a valid end date only under
        // that counting.
        pickDate(search, R.id.tv_start_date, 2026, 11, 1);
        pickDate(search, R.id.tv_end_date, 2026, 12, 31);
        click(search, R.id.btn_statement_search);
        return search;
    }

    /** The details (with the actions) of the monthly own-account transfer, the first of rahim's three. */
    private TransactionDetailsFragment details() {
        TransactionFragment search = search("Fund Transfer", "Active");
        // Taps the details button inside row 0, not the row itself, because each row carries
        // separate details and history buttons.
        click(list(search, R.id.rv_payment_list, 3).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_details));
        TransactionDetailsFragment details = waitForScreen(more, TransactionDetailsFragment.class);
        // The details screen fills its fields after it appears, so the helper waits for the
        // transaction type before returning. Callers can then read the other fields and press the
        // action buttons.
        waitUntil("the details", () -> text(details, R.id.tv_transaction_type).equals("Own Account Transfer"));
        return details;
    }

    private JsonObject instruction(int id) {
        // Ids count from 1 while the JSON array counts from 0, so instruction(1) is element 0. The
        // tests call it after each action to see the record as the app left it on the server.
        return server.bank().data().getAsJsonArray("standingInstructions").get(id - 1).getAsJsonObject();
    }

    private void answerYes() {
        // Waits for the confirmation dialog that holds the yes button, then presses it. Suspend,
        // reactivate and delete all ask before acting.
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
    }

    @Test
    public void menuOpensEachStandingInstructionScreen() {
        SchedularManagementFragment menu = standingInstructions();
        click(menu, R.id.schedular_notification);
        NotificationFragment notifications = waitForScreen(more, NotificationFragment.class);
        assertEquals(2, list(notifications, R.id.rv_notification_list, 2).getAdapter().getItemCount());
        // After each back press the manager menu is awaited again before the next tap.
        more.onBackPressed();
        click(waitForScreen(more, SchedularManagementFragment.class), R.id.schedular_history);
        waitForScreen(more, SchedularHistoryFragment.class);
        more.onBackPressed();
        click(waitForScreen(more, SchedularManagementFragment.class), R.id.schedular_transaction);
        waitForScreen(more, TransactionFragment.class);
    }

    @Test
    public void searchListsTheInstructionsOfTheCategoryStatusAndDates() {
        TransactionFragment search = search("Bill Payment", "Suspended");
        // Compares only the start of the row text, since the row holds more fields after the
        // amount and date.
        assertTrue(rows(search, R.id.rv_payment_list, 1).get(0).startsWith("Mobile Top-up | 500.00 | 17-12-2026"));
    }

    @Test
    public void searchRefusesEmptyFieldsAndAStartAfterTheEnd() {
        click(standingInstructions(), R.id.schedular_transaction);
        TransactionFragment search = waitForScreen(more, TransactionFragment.class);
        click(search, R.id.btn_statement_search);
        waitForToast(app().getString(R.string.select_category));
        pick(search, R.id.sp_category, "Fund Transfer");
        pick(search, R.id.sp_status, "Active");
        // The start date is later than the end date, with category and status now set, so only the
        // date order can make the search fail.
        pickDate(search, R.id.tv_start_date, 2026, 12, 10);
        pickDate(search, R.id.tv_end_date, 2026, 12, 1);
        click(search, R.id.btn_statement_search);
        waitForToast(app().getString(R.string.date_must_be_less_than_to_date));
    }

    @Test
    public void historyShowsTheInstructionAndItsPayments() {
        TransactionFragment search = search("Fund Transfer", "Active");
        // Uses the history button of the same first row that the details helper uses.
        click(list(search, R.id.rv_payment_list, 3).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_history));
        SingleHistoryFragment history = waitForScreen(more, SingleHistoryFragment.class);
        assertEquals("01-12-2026 | 20,000.00 | TRX202612011 | Success | Transfer to 1021100000022",
                rows(history, R.id.rv_history, 1).get(0));
        assertEquals("1021100000011", text(history, R.id.tv_from_account));
        assertEquals("Monthly", text(history, R.id.tv_payment_frequency));
        // Exactly one payment has been performed, matching the single history row above.
        assertEquals("1", text(history, R.id.tv_no_of_perform_transaction));
    }

    @Test
    public void suspendReactivateAndDeleteAnInstruction() {
        TransactionDetailsFragment details = details();
        // One button both suspends and reactivates, and its label tells which. Here it reads
        // suspend because the instruction starts Active.
        assertEquals(app().getString(R.string.suspend), text(details, R.id.reactive_btn));

        click(details, R.id.reactive_btn);
        answerYes();
        // Waits for the status text, which changes only after the server replies, before checking
        // the button label and the server record.
        waitUntil("the suspended status", () -> text(details, R.id.tv_status).equals("Suspended"));
        assertEquals(app().getString(R.string.reactive), text(details, R.id.reactive_btn));
        // The server record follows the screen: status code 2 once Suspended is shown, 1 again
        // after reactivating, and 5 after deleting.
        assertEquals(2, instruction(1).get("siStatus").getAsInt());

        click(details, R.id.reactive_btn);
        answerYes();
        waitUntil("the active status", () -> text(details, R.id.tv_status).equals("Active"));
        assertEquals(1, instruction(1).get("siStatus").getAsInt());

        click(details, R.id.delete_btn);
        answerYes();
        waitUntil("the deleted status", () -> text(details, R.id.tv_status).equals("Deleted"));
        // Once the instruction is deleted, the bottom layout with the action buttons is hidden, so
        // no further action can be taken from this screen.
        assertEquals(View.GONE, view(details, R.id.bottom_layout).getVisibility());
        assertEquals(5, instruction(1).get("siStatus").getAsInt());
    }

    @Test
    public void editChangesFrequencyDateAndNumberOfPayments() {
        click(details(), R.id.edit_btn);
        TransactionDetailsEditFragment edit = waitForScreen(more, TransactionDetailsEditFragment.class);
        // The form starts from the instruction's 12 payments, the same value the refusing edit
        // tests expect the server to keep.
        assertEquals("12", text(edit, R.id.et_number_of_payment));
        pick(edit, R.id.frequencySpinner, "Weekly");
        pick(edit, R.id.notificationPeriodSpinner, "2 Day");
        // The new payment date is seven days after today, so it always lies in the future whenever
        // the test runs.
        Calendar next = today();
        next.add(Calendar.DAY_OF_MONTH, 7);
        // Calendar months count from 0 while pickDate counts from 1, hence the +1: a Calendar
        // month of 0 is passed as 1.
        pickDate(edit, R.id.tv_payment_date, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1,
                next.get(Calendar.DAY_OF_MONTH));
        // Formats the same day as a two-digit day and month and a four-digit year, joined by
        // dashes. Both the screen and the server record are compared against this form.
        String date = String.format(Locale.US, "%1$td-%1$tm-%1$tY", next);
        type(edit, R.id.et_number_of_payment, "20");
        click(edit, R.id.btn_update);

        TransactionDetailsFragment details = waitForScreen(more, TransactionDetailsFragment.class);
        // After the update the app returns to the details screen, which reloads. Waiting on the
        // frequency makes sure the new values are shown before the other fields are read.
        waitUntil("the changed details", () -> text(details, R.id.tv_payment_frequency).equals("Weekly"));
        assertEquals("20", text(details, R.id.tv_no_of_initial_payment));
        assertEquals(date, text(details, R.id.tv_next_payment_date));
        assertEquals("2 Day", text(details, R.id.tv_notification_period));
        assertEquals(date, instruction(1).get("nextTransactionDate").getAsString());
    }

    @Test
    public void editRefusesAnEmptyNumberOfPayments() {
        click(details(), R.id.edit_btn);
        TransactionDetailsEditFragment edit = waitForScreen(more, TransactionDetailsEditFragment.class);
        // An empty count must be refused with a toast, and the server keeps its 12.
        type(edit, R.id.et_number_of_payment, "");
        click(edit, R.id.btn_update);
        waitForToast(app().getString(R.string.number_of_payment_cannot_empty));
        assertEquals(12, instruction(1).get("numberOfInitTransaction").getAsInt());
    }

    @Test
    public void editRefusesFewerPaymentsThanAlreadyMade() {
        click(details(), R.id.edit_btn);
        TransactionDetailsEditFragment edit = waitForScreen(more, TransactionDetailsEditFragment.class);
        type(edit, R.id.et_number_of_payment, "1");
        click(edit, R.id.btn_update);
        // One payment has already been made, so a count of 1 is refused: the new count must be
        // larger than that number, not equal to it.
        waitForToast("The number of payments must be more than the 1 already made");
        assertEquals(12, instruction(1).get("numberOfInitTransaction").getAsInt());
    }

    @Test
    public void paymentHistoryListsTheInstructionsPaymentsAndShowsOne() {
        click(standingInstructions(), R.id.schedular_history);
        SchedularHistoryFragment history = waitForScreen(more, SchedularHistoryFragment.class);
        pick(history, R.id.sp_category, "Own Account Transfer");
        pick(history, R.id.sp_status, "Success");
        pickDate(history, R.id.tv_bill_pay_history_start_date, 2026, 11, 1);
        // The end date is today, so the range covers every payment made up to now. The month again
        // gets +1 for pickDate.
        Calendar today = today();
        pickDate(history, R.id.tv_bil_pay_history_end_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        click(history, R.id.btn_bil_pay_history_search);
        // The row text is every label and value on the row joined with " | ", labels included.
        assertEquals("Date : | 01-12-2026 | Paid To : | Own Account Transfer | Amount : | 20,000.00 | Status : | Success",
                rows(history, R.id.rv_bill_pay_history, 1).get(0));

        tapRow(history, R.id.rv_bill_pay_history, 1, 0);
        BillPayDetailsFragment payment = waitForScreen(more, BillPayDetailsFragment.class);
        // The detail rows are added to the layout after the screen appears, so the test waits for
        // at least one child before reading the first.
        waitUntil("the payment's details", () -> ((ViewGroup) view(payment, R.id.dynamicItemLayout)).getChildCount() > 0);
        View first = ((ViewGroup) view(payment, R.id.dynamicItemLayout)).getChildAt(0);
        // The first detail row holds the transaction id, the same one the instruction's history
        // lists.
        assertEquals("TRX202612011", ((TextView) first.findViewById(R.id.titleValue)).getText().toString());
    }

    @Test
    public void paymentHistoryRefusesEmptyFieldsAndAStartAfterTheEnd() {
        click(standingInstructions(), R.id.schedular_history);
        SchedularHistoryFragment history = waitForScreen(more, SchedularHistoryFragment.class);
        // With nothing chosen, the expected toast is select_type. With category and status set, it
        // is the from-date toast. With the dates reversed, it is the date order toast.
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(app().getString(R.string.select_type));
        pick(history, R.id.sp_category, "Own Account Transfer");
        pick(history, R.id.sp_status, "Success");
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(app().getString(R.string.select_from_date));
        pickDate(history, R.id.tv_bill_pay_history_start_date, 2026, 12, 10);
        pickDate(history, R.id.tv_bil_pay_history_end_date, 2026, 12, 1);
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(app().getString(R.string.date_must_be_less_than_to_date));
    }
}
