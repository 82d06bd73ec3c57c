/*
 * Checks the notification prompt after sign-in. Yes opens the notification list, which must show
 * exactly the payments that are due, in order. Tapping the first one opens its transaction
 * details.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import belronex.com.R;
import com.belronex.features.more.notification.NotificationFragment;
import com.belronex.features.more.schedular.payment.TransactionDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNotificationTest extends MoreInfoTestBase {

    @Test
    public void notificationPromptListsTheDuePaymentsAndOpensOne() {
        Activity login = signIn("rahim", "Rahim@123");
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.yesBtn));
        Activity more = follow(login);
        NotificationFragment notifications = waitForScreen(more, NotificationFragment.class);
        // Due within their notice period (7 days); not the monthly one in 18 days nor the suspended top-up.
        String in3 = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        String in4 = LocalDate.now().plusDays(4).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        // Only the two payments due within their seven-day notice are listed, earliest first.
        // Their dates are computed from today in the list's day-month-year pattern, so the test
        // holds on any run date.
        assertEquals(Arrays.asList("Other Bank Transfer | BDT 8,000.00 | " + in3,
                "Own Account Transfer | BDT 1,500.00 | " + in4), rows(notifications, R.id.rv_notification_list, 2));

        // Row 0 of the two is the other-bank transfer, so the details must show that type, its
        // source account and the in3 date.
        tapRow(notifications, R.id.rv_notification_list, 2, 0);
        TransactionDetailsFragment details = waitForScreen(more, TransactionDetailsFragment.class);
        // The details fill in after the screen appears, so the type is awaited before the other
        // fields are read.
        waitUntil("the payment's details", () -> text(details, R.id.tv_transaction_type).equals("Other Bank Transfer"));
        assertEquals("1021100000011", text(details, R.id.tv_from_account));
        assertEquals(in3, text(details, R.id.tv_next_payment_date));
    }
}
