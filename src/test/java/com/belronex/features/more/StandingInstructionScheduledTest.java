/*
 * Schedules a mobile top-up for tomorrow through the bills-pay flow, then checks it from the More
 * side. The standing-instruction search, filtered to active bill payments from today to 30 days
 * ahead, must list exactly that one item. The schedule-notification list must include it too. The
 * host activity and helpers such as tile, schedule and confirmWithOtp come from BillsPayTestBase.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.billsPay.BillsPayTestBase;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpDetailsFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpInputFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpOtpFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpSuccessFragment;
import com.belronex.features.more.notification.NotificationFragment;
import com.belronex.features.more.schedular.SchedularManagementFragment;
import com.belronex.features.more.schedular.payment.TransactionFragment;
import com.belronex.features.notification.ScheduleNotificationAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A payment scheduled in bills pay is then one of the customer's standing instructions (and, when due, notified). */
@RunWith(RobolectricTestRunner.class)
public class StandingInstructionScheduledTest extends BillsPayTestBase {

    @Test
    public void scheduledTopUpShowsUpAmongTheStandingInstructions() {
        MobileTopUpInputFragment form = tile(1, MobileTopUpInputFragment.class);
        pick(form, R.id.sp_from_account, "1021100000011");
        type(form, R.id.et_transfer_amount, "300");
        pick(form, R.id.sp_beneficiary, "My GP");
        pick(form, R.id.sp_operator, "Grameenphone");
        schedule(form);
        // A date one day ahead lies inside the later search window of today to 30 days ahead.
        pickDate(form, R.id.tv_payment_date, daysFromToday(1));
        click(form, R.id.btn_own_account_transfer);
        confirmWithOtp(MobileTopUpDetailsFragment.class, MobileTopUpOtpFragment.class, true);
        waitForScreen(host, MobileTopUpSuccessFragment.class);

        // The More tab of the bills-pay host starts the More activity that follow returns.
        click(host.findViewById(R.id.moreLayout));
        Activity more = follow(host);
        click(waitForScreen(more, MoreDashboardFragment.class), R.id.standing_instruction_layout);
        click(waitForScreen(more, SchedularManagementFragment.class), R.id.schedular_transaction);
        TransactionFragment search = waitForScreen(more, TransactionFragment.class);
        pick(search, R.id.sp_category, "Bill Payment");
        pick(search, R.id.sp_status, "Active");
        pickDate(search, R.id.tv_start_date, daysFromToday(0));
        pickDate(search, R.id.tv_end_date, daysFromToday(30));
        click(search, R.id.btn_statement_search);

        RecyclerView list = (RecyclerView) view(search, R.id.rv_payment_list);
        // The wait requires both the adapter type and a count of one, so a list that is still
        // empty or shows other results doesn't pass.
        waitUntil("the scheduled top-up", () -> list.getAdapter() instanceof ScheduleNotificationAdapter2
                && list.getAdapter().getItemCount() == 1);
        // A RecyclerView only creates and binds view holders during layout, so the list is
        // measured and laid out by hand. Without this, findViewHolderForAdapterPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Uses the same day-month-year pattern as the row, with a fixed locale so the digits match
        // the row text.
        String tomorrow = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(daysFromToday(1).getTime());
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mobile Top-up (Grameenphone)", ((TextView) row.findViewById(R.id.tv_transaction_type)).getText().toString());
        assertEquals("300.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(tomorrow, ((TextView) row.findViewById(R.id.tv_payment_date)).getText().toString());

        // Due tomorrow, within its one day's notice, it is also among the schedule notifications.
        more.onBackPressed();
        click(waitForScreen(more, SchedularManagementFragment.class), R.id.schedular_notification);
        NotificationFragment notifications = waitForScreen(more, NotificationFragment.class);
        RecyclerView due = (RecyclerView) view(notifications, R.id.rv_notification_list);
        waitUntil("the notifications", () -> due.getAdapter() != null && due.getAdapter().getItemCount() == 3);
        // Three notifications are expected, with the top-up third at index 2 and its fields as
        // rows reports them.
        assertEquals("Mobile Top-up (Grameenphone) BDT 300.00 " + tomorrow, rows(notifications, R.id.rv_notification_list).get(2));
    }
}
