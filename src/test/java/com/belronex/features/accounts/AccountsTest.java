/*
 * Drives the accounts tile end to end against the bank server the base class starts: each test
 * signs in, opens the tile through openAccounts, then walks overview rows, details screens,
 * statement searches and PDF downloads as a user would. Statement checks take their expected rows
 * from the server's own transaction store through stored, filtered by the From and To dates the
 * screen itself shows, so the test never repeats the screen's date arithmetic. Helpers share the
 * host field, which openAccounts sets and openRow, back and downloadPdf read, so openAccounts must
 * run first in each test. Lists are measured and laid out by hand in row before any row is read,
 * and every wait goes through waitUntil so replies from network threads reach the main looper.
 */
package com.belronex.features.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner;
import com.belronex.features.accounts.accountDetails.AccountDetailsFragment;
import com.belronex.features.accounts.accountList.AccountsFragment;
import com.belronex.features.accounts.emicalculator.EmiCalculatorFragment;
import com.belronex.features.accounts.loanDetails.LoanDetailsFragment;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementFragment;
import com.belronex.features.accounts.statement.AccountStatementFragment;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsFragment;
import com.belronex.utils.AppHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The accounts tile: the overview, mini statements, details screens, statements and their PDFs, the EMI calculator. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends BankTestBase {
    /**
     * Day-first pattern used both to parse each stored transactionDate and to compare with the
     * From and To fields of the statement screens; day(today) gives the same text the newest mini
     * statement row shows.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * searchEachPeriod walks the periods in this order; setDateRange is the only entry that needs
     * both dates picked by hand before searching.
     */
    private static final int[] PERIODS = {R.string.todays, R.string.setDateRange, R.string.six_months, R.string.three_month, R.string.one_month};

    /**
     * The activity the accounts tile opened; it is null until openAccounts assigns it.
     */
    private Activity host;

    /**
     * Reads through the application's resources, so expected labels and messages match whatever
     * text the screens load.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs rahim in, opens the accounts tile and waits until every section has its rows. */
    private AccountsFragment openAccounts() {
        host = openTile(signInToDashboard(), 0);
        AccountsFragment overview = waitForScreen(host, AccountsFragment.class);
        // Exact counts per section (two CASA rows, one each for term, loan, ODCC and card),
        // because the sections fill from separate replies; a section with no adapter counts as -1
        // and keeps the wait going.
        waitUntil("the account sections", () -> count(overview, R.id.rv_casa_accounts) == 2
                && count(overview, R.id.rv_term_accounts) == 1 && count(overview, R.id.rv_loan_accounts) == 1
                && count(overview, R.id.rv_odcc_accounts) == 1 && count(overview, R.id.rv_card_accounts) == 1);
        return overview;
    }

    private static int count(Fragment screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(screen, listId)).getAdapter();
        // -1 for a missing adapter lets a wait tell a section not yet loaded apart from one loaded
        // with no rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A row of a list, laid out as the screen shows it. */
    private static View row(Fragment screen, int listId, int position) {
        return row((RecyclerView) view(screen, listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // The position must exist in the adapter before layout, or there is no view holder to
        // return.
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Width is exactly 1080 and height unspecified, so the list measures tall enough for every
        // row; laying out at that measured height binds each row, so a row far down the list still
        // has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Lets work posted during layout run before the caller reads the row's labels.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Looks inside a row view, whereas the base class text looks a view up in a fragment.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a drop-down field, then the item in the list it opens. */
    private static void pickByTouch(View field, String item) {
        BetterSpinner spinner = (BetterSpinner) field;
        long now = android.os.SystemClock.uptimeMillis();
        // A down-and-up touch near the corner opens the drop-down the way a finger would, rather
        // than setting the value directly.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        int[] index = {-1};
        // The adapter is filled by a reply, so the scan repeats until the item appears; with
        // duplicate items the last match wins.
        waitUntil(item + " in the drop-down", () -> {
            ListAdapter items = spinner.getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                if (item.equals(String.valueOf(items.getItem(i)))) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        // Filtering is off so writing the text does not reopen a filtered list; the popup is then
        // closed and the item listener is called with the found index as both position and id, so
        // the screen reacts as to a real choice.
        spinner.setText(item, false);
        spinner.dismissDropDown();
        if (spinner.getOnItemClickListener() != null) {
            spinner.getOnItemClickListener().onItemClick(null, spinner, index[0], index[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    private static void pickDate(Fragment screen, int fieldId, LocalDate date) {
        click(screen, fieldId);
        // Clicking the field is expected to have opened a date picker, taken here as the latest
        // dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate counts from one, so March (3) is
        // passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button confirms, so the screen writes the picked date into its field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        host.onBackPressed();
        // Runs the fragment pop, so the previous screen is current before the next wait starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the top of an overview row: that account's details screen, once its details are in. */
    private <T extends Fragment> T openRow(AccountsFragment overview, int listId, int position, Class<T> type) {
        // The top part of an overview row is the tap target that opens details.
        click(row(overview, listId, position).findViewById(R.id.layout_account_top_view));
        T details = waitForScreen(host, type);
        // Account details put the type in tv_account_type, while loan and term deposit details use
        // tv_acc_type; once that label has text, the details reply has been shown.
        int typeId = details instanceof AccountDetailsFragment ? R.id.tv_account_type : R.id.tv_acc_type;
        waitUntil("the account's details", () -> !text(details, typeId).isEmpty());
        return details;
    }

    private List<String> stored(String account, String from, String to) {
        // The reference is the column the statement lists show in tv_referance_no.
        return stored(account, from, to, "transactionReference");
    }

    /** A field of each of the account's stored transactions dated within the period. */
    private List<String> stored(String account, String from, String to, String field) {
        List<String> references = new ArrayList<>();
        // Reads the server's live JSON store, so transactions posted during the test count too;
        // the list keeps storage order, which the assertions compare with screen order.
        for (JsonElement element : server.bank().account(account).getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            LocalDate date = LocalDate.parse(transaction.get("transactionDate").getAsString(), DAY);
            // Both ends are inclusive: a transaction dated exactly on From or To is kept, since
            // only dates before From or after To are skipped.
            if (!date.isBefore(LocalDate.parse(from, DAY)) && !date.isAfter(LocalDate.parse(to, DAY))) {
                references.add(transaction.get(field).getAsString());
            }
        }
        return references;
    }

    /** Searches with the period picked, waits for the reply and returns the references on screen. */
    private static List<String> search(Fragment screen, int buttonId, int referenceId) {
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_statement_list);
        // The old adapter is kept so the wait can spot the new reply; the screen must install a
        // fresh adapter per search, or this wait times out.
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(screen, buttonId);
        waitUntil("the statement", () -> list.getAdapter() != null && list.getAdapter() != before);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row goes through row, so it is laid out and bound before its label is read.
            shown.add(text(row(list, i), referenceId));
        }
        // An empty result must hide the list and a non-empty one must show it.
        assertEquals(shown.isEmpty() ? View.GONE : View.VISIBLE, list.getVisibility());
        return shown;
    }

    /** Each period of the statement screen shows exactly the stored transactions of its dates. */
    private void searchEachPeriod(AccountStatementFragment statement, String account) {
        // Waits until the account drop-down has items and its first item is longer than one
        // character before choosing.
        waitUntil("the account list", () -> ((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getCount() > 0
                && String.valueOf(((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getItem(0)).length() > 1);
        pickByTouch(view(statement, R.id.sp_account), account);
        for (int period : PERIODS) {
            pickByTouch(view(statement, R.id.sp_statement_period), string(period));
            if (period == R.string.setDateRange) {
                // Seven months back to today is wider than any fixed period, so the range search
                // covers the most stored rows.
                pickDate(statement, R.id.tv_statement_start_date, LocalDate.now().minusMonths(7));
                pickDate(statement, R.id.tv_statement_end_date, LocalDate.now());
            }
            // Dates are read after picking, because for fixed periods the screen fills them
            // itself.
            String from = text(statement, R.id.tv_statement_start_date);
            String to = text(statement, R.id.tv_statement_end_date);
            // The period's label is the assertion message, so a failure names which period
            // differed.
            assertEquals(string(period), stored(account, from, to), search(statement, R.id.btn_statement_search, R.id.tv_referance_no));
        }
    }

    /**
     * Taps the PDF button and allows storage when asked, then checks the one file opened holds the
     * stored transactions of the period.
     */
    private void downloadPdf(Fragment screen, String fileName, List<String> expected, List<String> absent) throws IOException {
        // The file sits in the app's external downloads folder; deleting it first means a file
        // from an earlier download cannot pass the content checks.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        file.delete();
        // Without this reset, a failed toast left from an earlier step would end the wait below at
        // once.
        ShadowToast.reset();
        click(screen, R.id.fab_pdf);
        // Answers the storage request the PDF button raised, using request code 100.
        allowStorage(screen);
        Intent[] chooser = new Intent[1];
        // Drains started activities until a chooser appears, or stops early on the failed toast so
        // a failure does not wait the full timeout.
        waitUntil("the PDF viewer", () -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null || string(R.string.failed).equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue("the PDF was saved and opened", chooser[0] != null);
        // A further second with no second chooser shows one tap gives exactly one download.
        assertNoOtherChooser(host);
        // The chooser wraps the real viewing intent in EXTRA_INTENT; its PDF type and the content
        // authority show the file was shared through the app's FileProvider.
        Intent viewer = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
        assertEquals("belronex.com.provider", viewer.getData().getAuthority());
        // ISO-8859-1 maps every byte to one character, so binary parts never break decoding and
        // plain text written into the PDF can be found with contains.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        // A complete file starts with the PDF header and ends with the end-of-file marker.
        assertTrue(pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        for (String line : expected) {
            assertTrue(line, pdf.contains(line));
        }
        for (String line : absent) {
            assertFalse(line, pdf.contains(line));
        }
    }

    /** Searches one period, then checks its PDF holds exactly the transactions listed. */
    private void statementPdf(AccountStatementFragment statement, String account, int period) throws IOException {
        pickByTouch(view(statement, R.id.sp_statement_period), string(period));
        List<String> shown = search(statement, R.id.btn_statement_search, R.id.tv_referance_no);
        assertEquals(stored(account, text(statement, R.id.tv_statement_start_date), text(statement, R.id.tv_statement_end_date)), shown);
        // A non-empty result keeps the PDF check meaningful, since an empty statement would pass
        // trivially.
        assertFalse(shown.isEmpty());
        // All stored transactions over a very wide span, minus those shown, are the ones outside
        // the period; for example stored A, B, C with A and B shown means the PDF must hold A, B
        // and the account line but not C.
        List<String> others = stored(account, "01-01-2000", "31-12-2099");
        others.removeAll(shown);
        List<String> expected = new ArrayList<>(shown);
        expected.add("Account: " + account);
        downloadPdf(statement, "download_statement.pdf", expected, others);
    }

    private static String day(LocalDate date) {
        return DAY.format(date);
    }

    @Test
    public void overviewGroupsTheAccountsByCategoryWithBalances() {
        AccountsFragment overview = openAccounts();
        View savings = row(overview, R.id.rv_casa_accounts, 0);
        assertEquals("SAVINGS ACCOUNT (2)", text(savings, R.id.tv_account_type));
        assertEquals("1021100000011 ", text(savings, R.id.spAccountNumber));
        // The balance field shows the raw number while the ledger field is grouped with two
        // decimals: 120000.5 against 120,000.50.
        assertEquals("120000.5", text(savings, R.id.tv_account_balance));
        assertEquals("120,000.50", text(savings, R.id.tv_account_ledger_balance));
        // The number field of a row is itself a drop-down of that category's accounts; choosing
        // another rebinds the row, so it is fetched again below instead of reusing the old view.
        pickByTouch(savings.findViewById(R.id.spAccountNumber), "1021100000033");
        savings = row(overview, R.id.rv_casa_accounts, 0);
        assertEquals("FOREIGN CURRENCY ACCOUNT (2)", text(savings, R.id.tv_account_type));
        assertEquals("USD", text(savings, R.id.tv_bdt));
        assertEquals("2500.0", text(savings, R.id.tv_account_balance));
        assertEquals("CURRENT ACCOUNT (1)", text(row(overview, R.id.rv_casa_accounts, 1), R.id.tv_account_type));

        View deposit = row(overview, R.id.rv_term_accounts, 0);
        assertEquals("2021100000011", text(deposit, R.id.spAccountNumber));
        assertEquals("500,000.00", text(deposit, R.id.tv_account_balance));
        // isShown checks the term row's balance is visible, not just set.
        assertTrue(deposit.findViewById(R.id.tv_account_balance).isShown());
        // On a term row, tv_ledgetCredit carries the maturity date.
        assertEquals("15-06-2027", text(deposit, R.id.tv_ledgetCredit));
        View loan = row(overview, R.id.rv_loan_accounts, 0);
        // Loan rows relabel the balance title as the outstanding balance and put the tenor in the
        // ledger field.
        assertEquals(string(R.string.outstanding_balance), text(loan, R.id.tv_account_balance_title));
        assertEquals("1,250,000.00", text(loan, R.id.tv_account_balance));
        assertEquals("120 Months", text(loan, R.id.tv_account_ledger_balance));
        View odcc = row(overview, R.id.rv_odcc_accounts, 0);
        assertEquals("OVERDRAFT (1)", text(odcc, R.id.tv_account_type));
        assertEquals("165000.0", text(odcc, R.id.tv_account_balance));
        assertEquals("35,000.00", text(odcc, R.id.tv_account_ledger_balance));
        View card = row(overview, R.id.rv_card_accounts, 0);
        assertEquals("4256780000001234", text(card, R.id.spAccountNumber));
        assertEquals("85,000.00", text(card, R.id.tv_account_balance));
    }

    @Test
    public void anExpandedRowShowsItsMiniStatementAndACardTogglesBdtAndUsd() {
        AccountsFragment overview = openAccounts();
        // Posted before expanding, so the newest mini statement row is dated today; the expected
        // seven rows include this one.
        server.bank().post(server.bank().account("1021100000011"), 500, "D", "Mobile top-up", "", "TRX-TODAY-1");
        click(row(overview, R.id.rv_casa_accounts, 0).findViewById(R.id.iv_account_expand));
        RecyclerView mini = waitForMini(overview, R.id.rv_casa_accounts, 7);
        assertEquals(day(LocalDate.now()), text(row(mini, 0), R.id.tv_mini_date));
        assertEquals("500.00", text(row(mini, 0), R.id.tv_mini_amount));
        assertEquals("15-09-2026", text(row(mini, 6), R.id.tv_mini_date));

        click(row(overview, R.id.rv_term_accounts, 0).findViewById(R.id.iv_account_expand));
        // An expanded term row lists a single row carrying the deposit amount.
        assertEquals("500,000.00", text(row(waitForMini(overview, R.id.rv_term_accounts, 1), 0), R.id.tv_mini_amount));

        View card = row(overview, R.id.rv_card_accounts, 0);
        // usdTv switches the card row to USD; the mini statement opened afterwards lists the USD
        // side, with one row.
        click(card.findViewById(R.id.usdTv));
        assertEquals("USD", text(card, R.id.tv_bdt));
        assertEquals("880.00", text(card, R.id.tv_account_balance));
        click(card.findViewById(R.id.iv_account_expand));
        RecyclerView usd = waitForMini(overview, R.id.rv_card_accounts, 1);
        assertEquals("Amazon.com", text(row(usd, 0), R.id.tv_mini_info));
        // The row is fetched again because the toggle rebinds it; bdtTv brings back the BDT
        // balance.
        click(row(overview, R.id.rv_card_accounts, 0).findViewById(R.id.bdtTv));
        assertEquals("85,000.00", text(row(overview, R.id.rv_card_accounts, 0), R.id.tv_account_balance));
    }

    private static RecyclerView waitForMini(Fragment overview, int listId, int rows) {
        RecyclerView[] mini = new RecyclerView[1];
        waitUntil("the mini statement", () -> {
            // The row is re-read on each poll because rebinding after the expand click can replace
            // its views.
            mini[0] = row(overview, listId, 0).findViewById(R.id.rv_recent_transaction_list);
            return mini[0].getVisibility() == View.VISIBLE && mini[0].getAdapter() != null
                    && mini[0].getAdapter().getItemCount() == rows;
        });
        return mini[0];
    }

    @Test
    public void accountDetailsShowTheAccountAndOpenItsStatement() {
        AccountsFragment overview = openAccounts();
        AccountDetailsFragment details = openRow(overview, R.id.rv_casa_accounts, 0, AccountDetailsFragment.class);
        assertEquals(string(R.string.account_details), text(details, R.id.tv_action_bar_title));
        assertEquals("Savings", text(details, R.id.tv_account_type));
        assertEquals("Rahim Uddin", text(details, R.id.tv_account_title));
        assertEquals("Motijheel", text(details, R.id.tv_account_branch_name));
        assertEquals("05-01-2019", text(details, R.id.tv_open_date));
        assertEquals("120,000.50", text(details, R.id.tv_account_ledger_balance));
        assertEquals("0.00", text(details, R.id.tv_blocked_amount));
        // Choosing another account reloads the details, so the wait keys on the currency field
        // turning to USD.
        pickByTouch(view(details, R.id.sp_accountlist), "1021100000033");
        waitUntil("the other account's details", () -> "USD".equals(text(details, R.id.tv_account_currency)));
        assertEquals("2500.0", text(details, R.id.tv_account_balance));
        click(details, R.id.btn_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        // The statement screen learns which statement to show from its arguments; CASA details
        // pass CASA_STATEMENT.
        assertEquals(AppHelper.CASA_STATEMENT, statement.requireArguments().getInt(AppHelper.STATEMENT_TYPE_KEY));
        waitUntil("the CASA accounts", () -> ((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getCount() == 3);

        // Two backs: first off the statement, then off the details, leaving the overview.
        back();
        back();
        // ODCC rows open the same details class, which swaps its title and statement button label.
        AccountDetailsFragment odcc = openRow(waitForScreen(host, AccountsFragment.class), R.id.rv_odcc_accounts, 0, AccountDetailsFragment.class);
        assertEquals(string(R.string.odcc_details), text(odcc, R.id.tv_action_bar_title));
        assertEquals("Overdraft", text(odcc, R.id.tv_account_type));
        assertEquals(string(R.string.odcc_statement), text(odcc, R.id.btn_statement));
        click(odcc, R.id.btn_statement);
        AccountStatementFragment odccStatement = waitForScreen(host, AccountStatementFragment.class);
        assertEquals(AppHelper.ODCC_STATEMENT, odccStatement.requireArguments().getInt(AppHelper.STATEMENT_TYPE_KEY));
        assertEquals(string(R.string.odcc_statement), text(odccStatement, R.id.tv_action_bar_title));
    }

    @Test
    public void loanDetailsAndItsRepaymentStatementWithPdf() throws IOException {
        LoanDetailsFragment loan = openRow(openAccounts(), R.id.rv_loan_accounts, 0, LoanDetailsFragment.class);
        assertEquals("Home Loan", text(loan, R.id.tv_acc_type));
        assertEquals("Rahim Uddin", text(loan, R.id.tv_account_name));
        assertEquals("1,250,000.00", text(loan, R.id.tv_loan_outstanding_balance));
        assertEquals("120 Months", text(loan, R.id.tenorTime));
        click(loan, R.id.btn_loan_repayment);
        LoanRepaymentStatementFragment repayment = waitForScreen(host, LoanRepaymentStatementFragment.class);
        // Waits until the single loan account is the only item before choosing it.
        waitUntil("the loan accounts", () -> ((BetterSpinner) view(repayment, R.id.sp_account)).getAdapter().getCount() == 1
                && "3021100000011".equals(((BetterSpinner) view(repayment, R.id.sp_account)).getAdapter().getItem(0)));
        pickByTouch(view(repayment, R.id.sp_account), "3021100000011");
        pickByTouch(view(repayment, R.id.sp_statement_period), string(R.string.six_months));
        // The expected due dates are the stored transactions' dates, compared with the schedule's
        // due-date column.
        List<String> dueDates = stored("3021100000011", text(repayment, R.id.tv_statement_start_date),
                text(repayment, R.id.tv_statement_end_date), "transactionDate");
        assertEquals(dueDates, search(repayment, R.id.btn_statement_search, R.id.tv_schedule_due_date));
        // The last schedule row must be instalment 10 with its settled amount.
        View last = row((RecyclerView) view(repayment, R.id.rv_statement_list), dueDates.size() - 1);
        assertEquals("10", text(last, R.id.tv_schedule_no));
        assertEquals("25,000.00", text(last, R.id.tv_settled_amount));
        // The PDF must hold the account number, two due dates and the settled amount; nothing is
        // required absent.
        downloadPdf(repayment, "loan_statement.pdf", List.of("3021100000011", "10-10-2026", "10-11-2026", "25,000.00"), List.of());
    }

    @Test
    public void emiCalculatorWorksOutTheMonthlyInstallment() {
        LoanDetailsFragment loan = openRow(openAccounts(), R.id.rv_loan_accounts, 0, LoanDetailsFragment.class);
        // On loan details, the button with id btn_repayment_statement opens the EMI calculator.
        click(loan, R.id.btn_repayment_statement);
        EmiCalculatorFragment emi = waitForScreen(host, EmiCalculatorFragment.class);
        type(emi, R.id.et_loan_amount, "100000");
        type(emi, R.id.et_tenure, "12");
        type(emi, R.id.et_interest_rate, "12");
        click(emi, R.id.btn_next);
        // 100000 over 12 months at 12: the standard annuity formula at 1% a month gives 8884.88,
        // shown as 8884.
        assertEquals(string(R.string.your_emi_colon) + " 8884", text(emi, R.id.tv_emi));
        type(emi, R.id.et_interest_rate, "0");
        click(emi, R.id.btn_next);
        // At a rate of 0 the expected value is plain division, 100000 / 12 = 8333.33, shown as
        // 8333.
        assertEquals(string(R.string.your_emi_colon) + " 8333", text(emi, R.id.tv_emi));
    }

    @Test
    public void emiCalculatorAsksForEachEmptyField() {
        LoanDetailsFragment loan = openRow(openAccounts(), R.id.rv_loan_accounts, 0, LoanDetailsFragment.class);
        click(loan, R.id.btn_repayment_statement);
        EmiCalculatorFragment emi = waitForScreen(host, EmiCalculatorFragment.class);
        // Checks run in order of loan amount, tenure, then interest rate; each click with one more
        // field filled moves to the next message.
        click(emi, R.id.btn_next);
        waitForToast(string(R.string.loan_amont_msg));
        type(emi, R.id.et_loan_amount, "100000");
        click(emi, R.id.btn_next);
        waitForToast(string(R.string.tenure_msg));
        type(emi, R.id.et_tenure, "12");
        click(emi, R.id.btn_next);
        waitForToast(string(R.string.interest_rate_msg));
        // After a failed check no installment is shown.
        assertEquals("", text(emi, R.id.tv_emi));
    }

    @Test
    public void termDepositDetailsOpenItsStatement() {
        TermDepositDetailsFragment deposit = openRow(openAccounts(), R.id.rv_term_accounts, 0, TermDepositDetailsFragment.class);
        assertEquals("Fixed Deposit", text(deposit, R.id.tv_acc_type));
        assertEquals("Fixed Deposit 12 Months", text(deposit, R.id.tv_accout_type));
        assertEquals("15-06-2027", text(deposit, R.id.tv_maturity_date));
        assertEquals("500,000.00", text(deposit, R.id.tv_account_balance));
        assertEquals("102", text(deposit, R.id.tv_branch_code));
        click(deposit, R.id.btn_tda_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        // Term deposit details pass TERM_DEPOSIT_STATEMENT to the shared statement screen.
        assertEquals(AppHelper.TERM_DEPOSIT_STATEMENT, statement.requireArguments().getInt(AppHelper.STATEMENT_TYPE_KEY));
        waitUntil("the deposit accounts", () -> ((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getCount() == 1
                && "2021100000011".equals(((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getItem(0)));
    }

    @Test
    public void casaStatementOverEachPeriodAndItsPdf() throws IOException {
        AccountDetailsFragment details = openRow(openAccounts(), R.id.rv_casa_accounts, 0, AccountDetailsFragment.class);
        // Posted after details open and before the statement, so the today period has a row to
        // match.
        server.bank().post(server.bank().account("1021100000011"), 500, "D", "Mobile top-up", "", "TRX-TODAY-1");
        click(details, R.id.btn_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        searchEachPeriod(statement, "1021100000011");
        assertEquals("BDT", text(statement, R.id.currency));

        click(statement, R.id.fab_pdf);
        // Denying request code 100 must give the failed toast; statementPdf then resets toasts so
        // this one cannot end its wait early.
        statement.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast(string(R.string.failed));
        statementPdf(statement, "1021100000011", R.string.one_month);
    }

    @Test
    public void loanStatementOverEachPeriodAndItsPdf() throws IOException {
        LoanDetailsFragment loan = openRow(openAccounts(), R.id.rv_loan_accounts, 0, LoanDetailsFragment.class);
        // On loan details, btn_odcc_statement opens the shared statement screen with
        // LOAN_STATEMENT.
        click(loan, R.id.btn_odcc_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        assertEquals(AppHelper.LOAN_STATEMENT, statement.requireArguments().getInt(AppHelper.STATEMENT_TYPE_KEY));
        searchEachPeriod(statement, "3021100000011");
        statementPdf(statement, "3021100000011", R.string.three_month);
    }

    @Test
    public void termDepositStatementOverEachPeriodAndItsPdf() throws IOException {
        TermDepositDetailsFragment deposit = openRow(openAccounts(), R.id.rv_term_accounts, 0, TermDepositDetailsFragment.class);
        JsonObject account = server.bank().account("2021100000011");
        // Adds a transaction to the deposit's stored history; its date is rewritten next.
        server.bank().post(account, 3125, "C", "Interest", "", "TRX-INTEREST-1");
        // Dated a month back, inside the six months of the statement below.
        JsonArray transactions = account.getAsJsonArray("transactions");
        transactions.get(transactions.size() - 1).getAsJsonObject().addProperty("transactionDate", day(LocalDate.now().minusMonths(1)));
        click(deposit, R.id.btn_tda_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        searchEachPeriod(statement, "2021100000011");
        // The back-dated interest falls within six months, so this PDF must list it.
        statementPdf(statement, "2021100000011", R.string.six_months);
    }

    @Test
    public void odccStatementOverEachPeriodAndItsPdf() throws IOException {
        // ODCC rows open the account details screen, whose statement button leads to the shared
        // statement screen.
        AccountDetailsFragment odcc = openRow(openAccounts(), R.id.rv_odcc_accounts, 0, AccountDetailsFragment.class);
        click(odcc, R.id.btn_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        searchEachPeriod(statement, "4021100000011");
        statementPdf(statement, "4021100000011", R.string.one_month);
    }

    @Test
    public void statementAsksForTheAccountThePeriodAndOrderedDates() {
        AccountDetailsFragment details = openRow(openAccounts(), R.id.rv_casa_accounts, 0, AccountDetailsFragment.class);
        click(details, R.id.btn_statement);
        AccountStatementFragment statement = waitForScreen(host, AccountStatementFragment.class);
        // Search checks run in order: account, period, From date, To date, then the order of the
        // two dates.
        click(statement, R.id.btn_statement_search);
        waitForToast(string(R.string.select_account));
        waitUntil("the account list", () -> ((BetterSpinner) view(statement, R.id.sp_account)).getAdapter().getCount() == 3);
        pickByTouch(view(statement, R.id.sp_account), "1021100000011");
        click(statement, R.id.btn_statement_search);
        waitForToast(string(R.string.select_statement_period));
        pickByTouch(view(statement, R.id.sp_statement_period), string(R.string.setDateRange));
        click(statement, R.id.btn_statement_search);
        waitForToast(string(R.string.select_from_date));
        // From three days back and To five days back puts From after To, which must be rejected.
        pickDate(statement, R.id.tv_statement_start_date, LocalDate.now().minusDays(3));
        click(statement, R.id.btn_statement_search);
        waitForToast(string(R.string.select_to_date));
        pickDate(statement, R.id.tv_statement_end_date, LocalDate.now().minusDays(5));
        click(statement, R.id.btn_statement_search);
        waitForToast(string(R.string.date_must_be_less_than_to_date));
        // Every rejected search leaves the list hidden.
        assertEquals(View.GONE, view(statement, R.id.rv_statement_list).getVisibility());
    }

    @Test
    public void loanRepaymentAsksForTheAccountThePeriodAndOrderedDates() {
        LoanDetailsFragment loan = openRow(openAccounts(), R.id.rv_loan_accounts, 0, LoanDetailsFragment.class);
        click(loan, R.id.btn_loan_repayment);
        LoanRepaymentStatementFragment repayment = waitForScreen(host, LoanRepaymentStatementFragment.class);
        click(repayment, R.id.btn_statement_search);
        // The repayment screen has its own message for a missing loan account but otherwise checks
        // in the same order as the statement screen.
        waitForToast(string(R.string.select_loan_account));
        waitUntil("the loan accounts", () -> ((BetterSpinner) view(repayment, R.id.sp_account)).getAdapter().getCount() == 1
                && "3021100000011".equals(((BetterSpinner) view(repayment, R.id.sp_account)).getAdapter().getItem(0)));
        pickByTouch(view(repayment, R.id.sp_account), "3021100000011");
        click(repayment, R.id.btn_statement_search);
        waitForToast(string(R.string.select_statement_period));
        pickByTouch(view(repayment, R.id.sp_statement_period), string(R.string.setDateRange));
        click(repayment, R.id.btn_statement_search);
        waitForToast(string(R.string.select_from_date));
        pickDate(repayment, R.id.tv_statement_start_date, LocalDate.now().minusDays(3));
        click(repayment, R.id.btn_statement_search);
        waitForToast(string(R.string.select_to_date));
        pickDate(repayment, R.id.tv_statement_end_date, LocalDate.now().minusDays(5));
        click(repayment, R.id.btn_statement_search);
        // As on the statement screen, a From date after the To date is refused and no schedule is
        // shown.
        waitForToast(string(R.string.date_must_be_less_than_to_date));
        assertEquals(View.GONE, view(repayment, R.id.rv_statement_list).getVisibility());
    }
}
