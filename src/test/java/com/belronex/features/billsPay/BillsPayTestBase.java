/*
 * Drives the bills-pay screens of the app under Robolectric, starting from a fresh sign-in and
 * reading results back from the test server's bank data. Every flow goes through openBillsPay,
 * which stores the bills-pay activity in host; tile and confirmWithOtp then wait for their screens
 * on that stored activity. The list helpers lay a RecyclerView out inside a fixed 1000 by 4000 box
 * so that its rows get view holders and can be tapped or read. The server helpers read rahim's
 * latest OTP, account balances, the bill-pay history and standing instructions, taking the newest
 * entry as the last element of each array.
 */
package com.belronex.features.billsPay;


import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.billsPay.dashboard.BillsPayDashboardFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Opens the bills-pay area from the launcher and drives its screens. */
public abstract class BillsPayTestBase extends BankTestBase {
    /**
     * Holds the bills-pay activity opened by the last openBillsPay call; tile and confirmWithOtp
     * wait for screens on it, so it stays null until a flow has been opened.
     */
    protected BillsPayActivity host;

    /** Signs rahim in, opens the accounts area and taps the bottom bar's bill-pay tab. */
    protected BillsPayDashboardFragment openBillsPay() {
        return openBillsPay(signInToDashboard());
    }

    /** Signs in a customer with no notification waiting (no prompt) and opens bills pay. */
    protected BillsPayDashboardFragment openBillsPay(String userId, String password) {
        return openBillsPay((PreLoginDashboardActivity) follow(signIn(userId, password)));
    }

    private BillsPayDashboardFragment openBillsPay(PreLoginDashboardActivity dashboard) {
        // Tile 0 of the pre-login dashboard opens the area whose bottom bar holds the bill-pay
        // tab.
        Activity area = openTile(dashboard, 0);
        click(area.findViewById(R.id.billPayLayout));
        // The activity that follow returns after the tap is cast to BillsPayActivity and kept in
        // host for every later screen wait.
        host = (BillsPayActivity) follow(area);
        return waitForScreen(host, BillsPayDashboardFragment.class);
    }

    /** Taps a dashboard tile (0 credit card, 1 top-up, 2 tuition, 3 history, 4 beneficiaries). */
    protected <T extends Fragment> T tile(int position, Class<T> screen) {
        // Each call signs in and opens bills pay again, so a test that calls tile starts from a
        // new dashboard rather than reusing the current screen.
        row(openBillsPay(), R.id.billsPayList, position);
        return waitForScreen(host, screen);
    }

    protected static void row(Fragment fragment, int listId, int position) {
        RecyclerView list = (RecyclerView) view(fragment, listId);
        // The rows can arrive after the screen shows, so this waits until the adapter holds at
        // least position + 1 items; position 2 needs a count of 3.
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Without a measure and layout pass no view holders exist and
        // findViewHolderForAdapterPosition returns null; only rows that fit within the 4000-pixel
        // height are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of the list's rows, each row's texts joined. */
    protected static List<String> rows(Fragment fragment, int listId) {
        RecyclerView list = (RecyclerView) view(fragment, listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        // Unlike row there is no wait here, so callers read the rows only after the list has
        // loaded.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** Every text under a view, joined by spaces. */
    protected static String texts(android.view.View view) {
        // Any TextView, buttons and edit fields included, ends the walk and gives its own text,
        // even when that text is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                // Empty texts are skipped so no double spaces appear: children with "A", "" and
                // "B" give "A B".
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return all.toString();
    }

    /** The text of the i-th field of a dynamic form (each field is followed by a divider). */
    protected static String field(Fragment fragment, int layoutId, int i) {
        // Children alternate field and divider, so field i sits at child i * 2; field 1 is child
        // 2.
        return ((TextView) ((LinearLayout) view(fragment, layoutId)).getChildAt(i * 2)).getText().toString();
    }

    /** Taps a date field and sets the date on the picker it opens. */
    protected static void pickDate(Fragment fragment, int id, Calendar date) {
        click(fragment, id);
        // Relies on the tap having just opened the picker, so the latest dialog is that picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based and updateDate also takes a zero-based month, so the value
        // is passed through unchanged.
        dialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected String otp() {
        // The OTP is always read for rahim, whoever signed in, and only once the server has
        // recorded one.
        waitUntil("the OTP", () -> server.bank().lastOtp("rahim") != null);
        return server.bank().lastOtp("rahim");
    }

    /** A six-digit code that is not the OTP just sent. */
    protected String wrongOtp() {
        // Example: if the OTP sent is 111111 this returns 222222; any other OTP gives 111111.
        return otp().equals("111111") ? "222222" : "111111";
    }

    protected double balance(String account) {
        return server.bank().account(account).get("availableBalance").getAsDouble();
    }

    /** The server's bill-pay history records. */
    protected JsonArray payments() {
        return server.bank().data().getAsJsonObject("billpay").getAsJsonArray("history");
    }

    protected JsonObject lastPayment() {
        // The newest record is taken to be the last element; an empty history makes get(-1) throw.
        return payments().get(payments().size() - 1).getAsJsonObject();
    }

    protected JsonObject lastStandingInstruction() {
        JsonArray all = server.bank().data().getAsJsonArray("standingInstructions");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Sends the OTP request from a confirmation screen and types the OTP (or a wrong one) on the screen it opens. */
    protected <T extends Fragment> T confirmWithOtp(Class<? extends Fragment> details, Class<T> otpScreen, boolean right) {
        // The next button on each confirmation screen shares this id, so one helper serves every
        // payment type.
        click(waitForScreen(host, details), R.id.btn_own_fund_transfer_next);
        T screen = waitForScreen(host, otpScreen);
        type(screen, R.id.et_otp, right ? otp() : wrongOtp());
        click(screen, R.id.btn_otp_input);
        return screen;
    }

    /** Chooses to schedule: in 30 days (the picker allows tomorrow on), monthly, 3 payments, 1 day notice. */
    protected static void schedule(Fragment form) {
        // The schedule option is chosen before its date, frequency, notice and count fields are
        // filled.
        click(form, R.id.rb_schedule_payment);
        pickDate(form, R.id.tv_payment_date, daysFromToday(30));
        pick(form, R.id.frequencySpinner, "Monthly");
        pick(form, R.id.notificationPeriodSpinner, "1 Day");
        type(form, R.id.et_number_of_payment, "3");
    }
}
