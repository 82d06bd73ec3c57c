/*
 * Drives the card screens end to end under Robolectric: each test signs in, opens the accounts
 * tile from the dashboard, switches to the cards tab and follows buttons into card details and the
 * three statement screens, checking shown figures against the server's data. The private helpers
 * chain in that order, with openCards feeding cardRow, openDetails and openStatementSearch, so
 * each screen is awaited before the next tap. Lists are read by forcing a layout pass on their
 * RecyclerView. PDF exports are checked by catching the chooser intent and reading the written
 * file's bytes, and the statement tests also check that the PDF holds only the rows of its period.
 */
package com.belronex.features.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.BankTestBase;
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.card.adapter.CreditCardFragment;
import com.belronex.features.card.cardDetails.CardDetailsFragment;
import com.belronex.features.card.cardDetails.UnbilledStatementFragment;
import com.belronex.features.card.cardDetails.cardStatement.CardStatementFragment;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardsTest extends BankTestBase {
    /**
     * The one card number the test customer holds; the row, the details screen and the picker
     * entry are all asserted against it by exact text.
     */
    private static final String CARD = "4256780000001234";

    /** Opens the accounts area from the dashboard and taps the bottom bar's Cards tab. */
    private CardsActivity openCards(PreLoginDashboardActivity dashboard) {
        // Tile 0 is the screen holding the cardsLayout button; what follow returns is cast to
        // CardsActivity, so the tap must open that screen or the cast throws ClassCastException.
        Activity accounts = openTile(dashboard, 0);
        click(accounts.findViewById(R.id.cardsLayout));
        return (CardsActivity) follow(accounts);
    }

    /**
     * Signs in the default test customer; a test needing another customer passes its own dashboard
     * to the overload above.
     */
    private CardsActivity openCards() {
        return openCards(signInToDashboard());
    }

    /** Lays the list out as the screen would and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // In a Robolectric test no window lays the list out, so it is measured at exactly 1000
        // pixels wide and at most 4000 high and then laid out, which makes RecyclerView create
        // view holders; without this pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        // The position must lie within the rows that fit in the 4000-pixel height, because only
        // laid-out rows have a holder to take itemView from.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view of every row of the list, once the list has rows. */
    private static List<String> column(RecyclerView list, int viewId) {
        // Waiting for at least one item keeps a list that is still loading from passing as an
        // empty column; a list that stays empty never meets the condition.
        waitUntil("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        // Each position goes through row, so the texts come back in adapter order, for example
        // five descriptions for a card with five recent transactions.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private View cardRow(CardsActivity cards) {
        // The card list lives in CreditCardFragment, so that fragment is awaited first, and the
        // list may still lack an adapter until the cards load.
        RecyclerView list = (RecyclerView) view(waitForScreen(cards, CreditCardFragment.class), R.id.rv_card_list);
        waitUntil("the card list", () -> list.getAdapter() != null);
        // Only the first row is read, the row of the single card CARD.
        return row(list, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CardDetailsFragment openDetails(CardsActivity cards) {
        // Tapping the row's top area opens the details; a filled credit limit marks that the
        // server figures have arrived, so callers can read every field without waiting again.
        click(cardRow(cards).findViewById(R.id.layout_account_top_view));
        CardDetailsFragment details = waitForScreen(cards, CardDetailsFragment.class);
        waitUntil("the card's details", () -> !text(details, R.id.tv_credit_limit).isEmpty());
        return details;
    }

    private CardStatementFragment openStatementSearch(CardsActivity cards) {
        click(openDetails(cards), R.id.btn_card_statement);
        CardStatementFragment screen = waitForScreen(cards, CardStatementFragment.class);
        BetterSpinner cardPicker = (BetterSpinner) view(screen, R.id.sp_card_number);
        // Waiting for exactly one entry, the customer's single card, means pickCard can find CARD
        // as soon as this returns.
        waitUntil("the card picker", () -> cardPicker.getAdapter() != null && cardPicker.getAdapter().getCount() == 1);
        return screen;
    }

    private static void pickCard(Fragment screen) {
        pick(screen, R.id.sp_card_number, CARD);
    }

    /**
     * Taps the PDF button, allows storage when the screen asks for it, waits for the one viewer
     * chooser and returns the saved file's text.
     */
    private static String downloadPdf(Activity host, Fragment screen, File file) throws IOException {
        // Deleting first means the bytes read below come from this export and not from a file left
        // by an earlier test.
        file.delete();
        click(screen, R.id.fab_pdf);
        // Only screens that implement the permission callbacks ask for storage, so only they are
        // given the grant.
        if (screen instanceof EasyPermissions.PermissionCallbacks) {
            allowStorage(screen);
        }
        // A one-element array lets the lambda keep the intent it saw, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes each intent off Robolectric's queue, so any non-chooser
        // start is passed over until the chooser appears.
        waitUntil("the PDF viewer", () -> (started[0] = shadowOf(host).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        assertNoOtherChooser(host);
        // The chooser wraps the real viewer intent in EXTRA_INTENT, and that inner intent must
        // carry the PDF MIME type.
        Intent viewer = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
        // ISO-8859-1 maps every byte to exactly one char, so binary PDF content survives as a
        // String for the startsWith and contains checks.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        return pdf;
    }

    @Test
    public void cardsTabListsTheCardWithBalancesInBothCurrenciesAndItsRecentTransactions() {
        CardsActivity cards = openCards();
        View row = cardRow(cards);
        // The type label counts the customer's credit cards, one here, and both balances are in
        // BDT until the currency is switched.
        assertEquals("CREDIT (1)", text(row, R.id.tv_account_type));
        assertEquals(CARD, text(row, R.id.spAccountNumber));
        assertEquals("BDT", text(row, R.id.tv_bdt));
        assertEquals("85,000.00", text(row, R.id.tv_account_balance));
        assertEquals("15,000.00", text(row, R.id.tv_account_ledger_balance));

        click(row.findViewById(R.id.iv_account_expand));
        // The row is looked up again after each click because the adapter may rebind it, and a
        // stale view could still show the old text.
        RecyclerView recent = (RecyclerView) cardRow(cards).findViewById(R.id.rv_recent_transaction_list);
        assertEquals(Arrays.asList("Pathao Food", "Daraz online", "Shwapno Supermarket", "Card payment, thank you",
                "Bashundhara City"), column(recent, R.id.tv_mini_info));

        // Switching to USD changes the label and the balance, so the 85,000.00 BDT balance reads
        // 880.00.
        click(cardRow(cards).findViewById(R.id.usdTv));
        assertEquals("USD", text(cardRow(cards), R.id.tv_bdt));
        assertEquals("880.00", text(cardRow(cards), R.id.tv_account_balance));
    }

    @Test
    public void cardDetailsShowTheServersFiguresInBothCurrencies() {
        CardDetailsFragment details = openDetails(openCards());
        assertEquals(CARD, text(details, R.id.sp_accountlist));
        assertEquals("12/28", text(details, R.id.tv_expire_date));
        assertEquals("05-12-2026", text(details, R.id.tv_statement_date));
        assertEquals("25-12-2026", text(details, R.id.tv_payment_due_date));
        assertEquals("85,000.00", text(details, R.id.tv_card_balance));
        assertEquals("100,000.00", text(details, R.id.tv_credit_limit));
        assertEquals("750.00", text(details, R.id.tv_minimum_payment));
        assertEquals("15,000.00", text(details, R.id.tv_current_outstanding));

        // The USD toggle converts each figure, for example the 100,000.00 BDT limit reads
        // 1,000.00.
        click(details, R.id.usdTv);
        assertEquals("880.00", text(details, R.id.tv_card_balance));
        assertEquals("1,000.00", text(details, R.id.tv_credit_limit));
        assertEquals("120.00", text(details, R.id.tv_statement_due_amount));
    }

    @Test
    public void unbilledStatementListsWhatCameAfterTheLastStatementAndSavesItsPdf() throws IOException {
        CardsActivity cards = openCards();
        // The unbilled list holds only transactions after the last statement, so just one of the
        // five recent transactions appears.
        click(openDetails(cards), R.id.btn_unbilledStatement);
        UnbilledStatementFragment screen = waitForScreen(cards, UnbilledStatementFragment.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_statement_list);
        assertEquals(Arrays.asList("Pathao Food"), column(list, R.id.tv_statement_description));
        // Amount, currency and the D marker share one text view, so the whole string is checked.
        assertEquals("1,200.00 BDT D", text(row(list, 0), R.id.tv_statement_amount));

        File file = new File(cards.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "unbilled_card_statement.pdf");
        String pdf = downloadPdf(cards, screen, file);
        assertTrue(pdf.contains("Pathao Food"));
        assertFalse(pdf.contains("Daraz online"));
    }

    @Test
    public void cardStatementOfAChosenPeriodListsItsTransactionsAndSavesItsPdf() throws IOException {
        CardsActivity cards = openCards();
        CardStatementFragment screen = openStatementSearch(cards);
        // The currency toggle shows the card's currency chosen from the start.
        assertNotNull(view(screen, R.id.currency_type_layout).getBackground());
        pickCard(screen);
        assertEquals("Credit", text(screen, R.id.card_type));
        type(screen, R.id.tv_statement_start_date, "01-11-2026");
        type(screen, R.id.tv_statement_end_date, "30-11-2026");
        // The search runs once a card and both dates are set and returns the two transactions
        // inside that month in the order asserted.
        click(screen, R.id.btn_positive);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_statement_list);
        assertEquals(Arrays.asList("Shwapno Supermarket", "Daraz online"), column(list, R.id.tv_statement_description));

        File file = new File(cards.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "card_statement.pdf");
        String pdf = downloadPdf(cards, screen, file);
        // The PDF heading repeats the period as typed, and a transaction from outside the period
        // is left out.
        assertTrue(pdf.contains("Statement 01-11-2026 to 30-11-2026"));
        assertTrue(pdf.contains("Daraz online"));
        assertFalse(pdf.contains("Amazon.com"));
    }

    @Test
    public void lastYearStatementListsTheBilledMonthsAndSavesTheStatement() throws IOException {
        CardsActivity cards = openCards();
        click(openDetails(cards), R.id.btn_generate_statement);
        GenerateStatementFragment screen = waitForScreen(cards, GenerateStatementFragment.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_statement_list);
        // Only billed months are listed, here two, with the later month first.
        assertEquals(Arrays.asList("November 2026", "October 2026"), column(list, R.id.tv_month));

        File file = new File(cards.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "last_year_card_statement.pdf");
        String pdf = downloadPdf(cards, screen, file);
        // The saved statement holds the billed months' transactions but not the unbilled one shown
        // on the unbilled screen.
        assertTrue(pdf.contains("Bashundhara City"));
        assertTrue(pdf.contains("Amazon.com"));
        assertFalse(pdf.contains("Pathao Food"));
    }

    @Test
    public void statementSearchNeedsACardAndBothDates() {
        CardStatementFragment screen = openStatementSearch(openCards());
        // Each missing input has its own toast, checked in a fixed order of card, then from date,
        // then to date, so each fix moves the check one step on.
        click(screen, R.id.btn_positive);
        waitForToast("Please select a credit card");
        pickCard(screen);
        click(screen, R.id.btn_positive);
        waitForToast("Select from date");
        type(screen, R.id.tv_statement_start_date, "01-11-2026");
        click(screen, R.id.btn_positive);
        waitForToast("Select to date");
    }

    @Test
    public void statementSearchRefusesAReversedOrLongerThan30DaysPeriod() {
        CardStatementFragment screen = openStatementSearch(openCards());
        pickCard(screen);
        type(screen, R.id.tv_statement_start_date, "30-11-2026");
        type(screen, R.id.tv_statement_end_date, "01-11-2026");
        // A reversed range is refused before the length rule is tried; the next range spans two
        // months and so breaks the 30-day limit.
        click(screen, R.id.btn_positive);
        waitForToast("From date must not be after to date");
        type(screen, R.id.tv_statement_start_date, "01-10-2026");
        type(screen, R.id.tv_statement_end_date, "30-11-2026");
        click(screen, R.id.btn_positive);
        waitForToast("The period can be at most 30 days");
        // No adapter means neither refused search loaded any rows.
        assertEquals(null, ((RecyclerView) view(screen, R.id.rv_statement_list)).getAdapter());
    }

    @Test
    public void customerWithoutACardSeesNoCardList() {
        // jamal has no unread notifications, so sign-in goes straight to the dashboard.
        CardsActivity cards = openCards((PreLoginDashboardActivity) follow(signIn("jamal", "Jamal@123")));
        CreditCardFragment screen = waitForScreen(cards, CreditCardFragment.class);
        // A customer with no card gets the card layout hidden instead of an empty list.
        assertEquals(View.GONE, view(screen, R.id.card_layout).getVisibility());
    }
}
