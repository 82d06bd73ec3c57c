/*
 * Gives the transfer tests their shared steps: reaching the transfer menu, reading lists and
 * generated form fields, entering OTPs, and reading balances and records from the test bank
 * server. menu must run first in a test, because it signs in and sets host, which every other
 * screen lookup uses; again reuses host for later visits to the menu.
 */
package com.belronex.features.fundTransfer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.utils.AppHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Opens the transfer menu from the dashboard and fills its forms as a user would. */
abstract class TransferTestBase extends BankTestBase {
    /**
     * The activity that shows the transfer screens; it stays null until menu runs.
     */
    protected Activity host;

    /** Signs rahim in, opens dashboard tile 1 and taps the transfer menu's entry at this position. */
    protected <T extends Fragment> T menu(int position, Class<T> screen) {
        // The static list keeps its contents between tests, so it is emptied first; otherwise the
        // wait in again could pass on an earlier test's transfer types.
        AppHelper.trasferTypeList = new ArrayList<>();
        host = openTile(signInToDashboard(), 1);
        return again(position, screen);
    }

    /** Taps an entry of the transfer menu shown again (after "back home"). */
    protected <T extends Fragment> T again(int position, Class<T> screen) {
        Fragment home = waitForScreen(host, FundTransferHomeFragment.class);
        // The menu can only be tapped once the transfer types have been loaded into the static
        // list.
        waitUntil("the transfer types", () -> !AppHelper.trasferTypeList.isEmpty());
        click(row((RecyclerView) view(home, R.id.rv_fund_transfer_menu), position));
        return waitForScreen(host, screen);
    }

    /** The row at a position once the list has it. */
    protected static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measuring and laying the list out in a fixed 1000 by 4000 box makes it create view
        // holders for its rows; a list that has not been laid out returns no holder for a
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static RecyclerView list(Fragment fragment, int id, int rows) {
        RecyclerView list = (RecyclerView) view(fragment, id);
        // Waits for an exact count, so a list that is still refilling with a different size is not
        // returned early.
        waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The input at this position of a form's generated fields. */
    protected static TextView field(Fragment fragment, int layoutId, int child) {
        ViewGroup layout = (ViewGroup) view(fragment, layoutId);
        // Generated fields are added only when the form fills them in, so the wait covers the
        // position asked for.
        waitUntil("the form fields", () -> layout.getChildCount() > child);
        return (TextView) layout.getChildAt(child);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected String otp() {
        // Returns the last OTP the server made for rahim, once one exists.
        waitUntil("the OTP", () -> server.bank().lastOtp("rahim") != null);
        return server.bank().lastOtp("rahim");
    }

    /** Types the OTP (the one sent, or the given one) into an OTP screen and sends it. */
    protected void enterOtp(Class<? extends Fragment> screen, String otp) {
        Fragment otpScreen = waitForScreen(host, screen);
        type(otpScreen, R.id.et_otp, otp == null ? otp() : otp);
        click(otpScreen, R.id.btn_otp_input);
    }

    protected double balance(String account) {
        return server.bank().account(account).get("availableBalance").getAsDouble();
    }

    /** The record of a fundTransfer list with this key and value, or null. */
    protected JsonObject stored(String list, String key, String value) {
        // Scans the named array under fundTransfer and returns the first record whose value, read
        // as a string, equals value; numbers must be passed in their string form, such as 2000.0.
        for (JsonElement e : server.bank().data().getAsJsonObject("fundTransfer").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
