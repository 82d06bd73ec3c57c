package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import belronex.com.R;
import com.belronex.features.more.notification.NotificationFragment;
import com.belronex.features.more.schedular.payment.TransactionDetailsFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNotificationTest extends MoreInfoTestBase {

    @Test
    public void notificationPromptListsTheDuePaymentsAndOpensOne() {
        Activity login = signIn("rahim", "Rahim@123");
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.yesBtn));
        Activity more = follow(login);
        NotificationFragment notifications = waitForScreen(more, NotificationFragment.class);
        assertEquals(Arrays.asList("Own Account Transfer | BDT 20,000.00 | 01-01-2027",
                "Mobile Top-up | BDT 500.00 | 17-12-2026"), rows(notifications, R.id.rv_notification_list, 2));
        for (JsonElement notification : server.bank().customer("rahim").getAsJsonArray("notifications")) {
            assertTrue(notification.getAsJsonObject().get("read").getAsBoolean());
        }

        tapRow(notifications, R.id.rv_notification_list, 2, 0);
        TransactionDetailsFragment details = waitForScreen(more, TransactionDetailsFragment.class);
        waitUntil("the payment's details", () -> text(details, R.id.tv_transaction_type).equals("Own Account Transfer"));
        assertEquals("1021100000011", text(details, R.id.tv_from_account));
        assertEquals("01-01-2027", text(details, R.id.tv_next_payment_date));
    }
}
