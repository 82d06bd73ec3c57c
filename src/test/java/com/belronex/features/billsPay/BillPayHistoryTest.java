/*
 * Tests the bill-pay history search for mobile top-ups: the filters for operator, status and date
 * range, opening one payment in full, and the order in which missing or inconsistent filters are
 * reported. topUpHistory opens the screen with the operator already chosen. search then sets the
 * status, presses search and waits for the result list to show. The expected rows come from two
 * fixture payments, one Success for 200.00 and one Failed for 100.00.
 */
package com.belronex.features.billsPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import belronex.com.R;
import com.belronex.features.billsPay.history.BillPayDetailsFragment;
import com.belronex.features.billsPay.history.BillPayHistoryFragment;
import com.belronex.features.billsPay.history.BillsPayHistoryHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class BillPayHistoryTest extends BillsPayTestBase {

    /** History tile, then the mobile top-up history with its operator chosen. */
    private BillPayHistoryFragment topUpHistory() {
        click(tile(3, BillsPayHistoryHomeFragment.class), R.id.cv_mobile_top_up_history);
        BillPayHistoryFragment history = waitForScreen(host, BillPayHistoryFragment.class);
        // The same history fragment serves several bill types; the title confirms the mobile
        // top-up variant opened.
        assertEquals(string(R.string.mobile_topup_history), text(history, R.id.tv_action_bar_title));
        pick(history, R.id.sp_bill_pay_history_type, "Grameenphone");
        return history;
    }

    private void search(BillPayHistoryFragment history, String status) {
        pick(history, R.id.sp_status_type, status);
        click(history, R.id.btn_bil_pay_history_search);
        // Results count as loaded once the list becomes visible.
        waitUntil("the payments", () -> view(history, R.id.rv_bill_pay_history).getVisibility() == View.VISIBLE);
    }

    @Test
    public void paymentsAreFilteredByTypeStatusAndDateAndOneIsShownInFull() {
        BillPayHistoryFragment history = topUpHistory();
        // A start date well before the fixture payments and an end date of today put both payments
        // inside the range.
        pickDate(history, R.id.tv_bill_pay_history_start_date, new GregorianCalendar(2026, Calendar.JANUARY, 1));
        pickDate(history, R.id.tv_bil_pay_history_end_date, Calendar.getInstance());
        search(history, string(R.string.all));
        // With status "all", both payments appear, the earlier one first, with amounts shown to
        // two decimals.
        assertEquals(Arrays.asList(
                "Date : 01-12-2026 Paid To : Grameenphone Amount : 200.00 Status : Success",
                "Date : 05-12-2026 Paid To : Grameenphone Amount : 100.00 Status : Failed"), rows(history, R.id.rv_bill_pay_history));
        // The Failed status keeps only the 100.00 payment.
        search(history, string(R.string.failed));
        assertEquals(1, rows(history, R.id.rv_bill_pay_history).size());
        // Moving the end date between the two payment days drops the later one even with status
        // "all", so the date range filters on its own.
        pickDate(history, R.id.tv_bil_pay_history_end_date, new GregorianCalendar(2026, Calendar.DECEMBER, 2));
        search(history, string(R.string.all));
        assertEquals(Arrays.asList("Date : 01-12-2026 Paid To : Grameenphone Amount : 200.00 Status : Success"),
                rows(history, R.id.rv_bill_pay_history));

        // Row 0 is now the remaining Success payment.
        row(history, R.id.rv_bill_pay_history, 0);
        BillPayDetailsFragment details = waitForScreen(host, BillPayDetailsFragment.class);
        // The details are filled in after the screen opens; the mobile number comes last, so its
        // label appearing means the rest is there.
        waitUntil("the details", () -> texts(view(details, R.id.dynamicItemLayout)).contains("Mobile Number"));
        String shown = texts(view(details, R.id.dynamicItemLayout));
        // Only the head and tail are pinned. Passing the shown text as the message prints it in
        // full when an assertion fails.
        assertTrue(shown, shown.startsWith("Reference : TRX202612011001 Date : 01-12-2026 Paid To : Grameenphone"));
        assertTrue(shown, shown.endsWith("Status : Success Mobile Number : 01711000001"));
    }

    @Test
    public void searchNeedsEveryFilterAndDatesInOrder() {
        // The screen is opened directly rather than through topUpHistory so that every filter
        // starts unset.
        click(tile(3, BillsPayHistoryHomeFragment.class), R.id.cv_mobile_top_up_history);
        BillPayHistoryFragment history = waitForScreen(host, BillPayHistoryFragment.class);
        // Each press reports the first missing filter in a fixed order: type, status, from date,
        // to date. Each step fills in one filter to expose the next message.
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(string(R.string.select_type));
        pick(history, R.id.sp_bill_pay_history_type, "Grameenphone");
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(string(R.string.select_status));
        pick(history, R.id.sp_status_type, string(R.string.all));
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(string(R.string.select_from_date));
        pickDate(history, R.id.tv_bill_pay_history_start_date, new GregorianCalendar(2026, Calendar.DECEMBER, 10));
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(string(R.string.select_to_date));
        // The to date is set earlier than the from date, so the last search is refused for its
        // ordering even though every filter is set.
        pickDate(history, R.id.tv_bil_pay_history_end_date, new GregorianCalendar(2026, Calendar.DECEMBER, 1));
        click(history, R.id.btn_bil_pay_history_search);
        waitForToast(string(R.string.date_must_be_less_than_to_date));
    }
}
