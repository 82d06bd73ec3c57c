/*
 * Adds More-screen helpers on top of BankTestBase. openMore signs in and opens the More tile, and
 * menu and credentialSettings tap a tile only after its dashboard fragment is shown. list, rows
 * and tapRow first wait for a RecyclerView to hold an exact row count, then lay it out and read or
 * click rows by position. pickDate, today and enterPin fill the date pickers and the one-digit PIN
 * boxes.
 */
package com.belronex.features.more;


import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.features.more.touchid.CredentialSettingsDashboardFragment;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Drives the More screens: menu tiles, lists, drop-downs, dates and PIN boxes. */
public abstract class MoreInfoTestBase extends BankTestBase {

    /** Signs rahim in and opens the More menu (dashboard tile 3). */
    protected Activity openMore() {
        return openTile(signInToDashboard(), 3);
    }

    /** Taps a tile of the More menu. */
    protected static void menu(Activity more, int tileId) {
        click(waitForScreen(more, MoreDashboardFragment.class), tileId);
    }

    /** More menu, Credential settings, then the PIN or Touch ID tile. */
    protected static void credentialSettings(Activity more, int tileId) {
        menu(more, R.id.credentialSettings);
        click(waitForScreen(more, CredentialSettingsDashboardFragment.class), tileId);
    }

    /**
     * Waits until the adapter holds exactly `rows` items, then measures the list and lays it out
     * at 1000 by 4000 so view holders exist for findViewHolderForAdapterPosition.
     */
    protected static RecyclerView list(Fragment fragment, int listId, int rows) {
        RecyclerView list = (RecyclerView) view(fragment, listId);
        waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The texts of each row of a list that shows this many rows. */
    protected static List<String> rows(Fragment fragment, int listId, int count) {
        RecyclerView list = list(fragment, listId, count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row becomes the joined text of all its TextViews, as texts builds it.
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    protected static void tapRow(Fragment fragment, int listId, int count, int position) {
        click(list(fragment, listId, count).findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Walks the view tree depth first. A TextView gives its own text, a group joins its children's
     * non-empty texts with " | ", and any other view gives an empty string. For example, a row
     * with a name view, an empty view and an address view yields "name | address".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> all = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                all.add(text);
            }
        }
        return String.join(" | ", all);
    }

    /** Taps a date field and picks the date on the picker it opens. */
    protected static void pickDate(Fragment fragment, int id, int year, int month, int day) {
        click(fragment, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes a 0-based month, so callers pass 1 to 12 and this subtracts one: month
        // 10 becomes 9.
        dialog.getDatePicker().updateDate(year, month - 1, day);
        // Tapping the positive button confirms the date, as a user would.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static Calendar today() {
        // Returns the current date on each call, for end dates that must include actions made
        // during the test.
        return Calendar.getInstance();
    }

    /** Types a PIN into a row of one-digit boxes. */
    protected static void enterPin(Fragment fragment, int rowId, String pin) {
        ViewGroup boxes = (ViewGroup) view(fragment, rowId);
        // Box i gets character i of the PIN, so the row needs at least pin.length() boxes.
        for (int i = 0; i < pin.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
