/*
 * Drives the cheque book screens of the More section through Robolectric against the test bank
 * server, and checks both what the screens show and what the server stored. Each test opens the
 * More activity and reaches a form through the cheque management dashboard. It fills spinners and
 * fields, then follows the details, OTP and receipt screens in the order the app shows them. The
 * refusal tests click next with each choice still missing and wait for the matching toast before
 * filling that choice, so the checks are met in a fixed order. The server's bank data is read
 * directly to see what a request stored.
 */
package com.belronex.features.more.chequebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import belronex.com.R;
import com.belronex.features.more.MoreTestBase;
import com.belronex.features.more.chequebookmanagement.ChequeBookManagementDashboardFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChequeBookTest extends MoreTestBase {

    /**
     * Reads the live cheque book list from the server's bank data on every call, so a request
     * added during a test shows up at once.
     */
    private JsonArray books() {
        return server.bank().data().getAsJsonObject("chequesAndCards").getAsJsonArray("chequeBooks");
    }

    /**
     * Hands the management layout, the dashboard class, the request entry and the expected
     * fragment class to the base class's open, which returns that fragment.
     */
    private ChequeBookRequestFragment openRequest(Activity more) {
        return open(more, R.id.cheque_management_layout, ChequeBookManagementDashboardFragment.class,
                R.id.chequeBookRequest, ChequeBookRequestFragment.class);
    }

    @Test
    public void chequeBookRequestForAnAccountIsKeptAfterTheOtp() {
        Activity more = openMore();
        ChequeBookRequestFragment form = openRequest(more);
        pick(form, R.id.sp_cheque_type, s(R.string.account));
        pick(form, R.id.sp_account, "1021100000022");
        pick(form, R.id.sp_cheque_leaf, "25");
        // Next only moves on when type, account and leaf count are all chosen; the review screen
        // must then echo the account and leaf count picked here.
        click(form, R.id.btn_tag_next);

        ChequeBookRequestDetailsFragment review = waitForScreen(more, ChequeBookRequestDetailsFragment.class);
        assertEquals("1021100000022", text(review, R.id.tv_transfer_to_account));
        assertEquals("25", text(review, R.id.tv_cheque_leaf_no));
        // The SMS option is chosen before confirming; enterOtp with no code then finishes the OTP
        // step so that the receipt appears.
        click(review, R.id.rb_otp_type_sms);
        click(review, R.id.btn_card_activation_details_next);
        enterOtp(waitForScreen(more, ChequeBookRequestOtpFragment.class));

        ChequeBookRequestSuccessFragment receipt = waitForScreen(more, ChequeBookRequestSuccessFragment.class);
        // The new request is taken as the last book in the list, so this relies on the server
        // appending requests; the first leaf number is assigned by the server, and the receipt
        // must echo it.
        JsonObject book = books().get(books().size() - 1).getAsJsonObject();
        assertEquals("1021100000022", book.get("accountNumber").getAsString());
        assertEquals("Requested", book.get("chequeBookStatus").getAsString());
        assertEquals(book.get("firstLeafNumber").getAsString(), text(receipt, R.id.tv_cheque_leaf_no));
        assertEquals("25", text(receipt, R.id.tv_number_cheque));
        assertEquals("Motijheel", text(receipt, R.id.branch_name));
        assertEquals("Requested", text(receipt, R.id.tv_status));
        click(receipt, R.id.tv_back_home);
        // Back home from this receipt returns to the management dashboard, not to the More screen.
        waitForScreen(more, ChequeBookManagementDashboardFragment.class);
    }

    @Test
    public void chequeBookRequestRefusesMissingChoicesAndAWrongOtp() {
        Activity more = openMore();
        ChequeBookRequestFragment form = openRequest(more);
        // With nothing chosen the first check is the cheque type; each later click fails on the
        // next missing field in turn: account, then leaf count.
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_type));
        pick(form, R.id.sp_cheque_type, s(R.string.account));
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.message_invalid_account_number));
        pick(form, R.id.sp_account, "1021100000011");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.message_invalid_leaf_number));
        pick(form, R.id.sp_cheque_leaf, "10");
        click(form, R.id.btn_tag_next);
        // The OTP channel radio is left untouched here, and next still leads to the OTP screen.
        click(waitForScreen(more, ChequeBookRequestDetailsFragment.class), R.id.btn_card_activation_details_next);

        ChequeBookRequestOtpFragment otp = waitForScreen(more, ChequeBookRequestOtpFragment.class);
        // An empty code is refused with the empty-OTP toast.
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        // Picks a code that can't match: if the last sent OTP is 000000 the test sends 111111,
        // otherwise it sends 000000.
        enterOtp(otp, "000000".equals(server.bank().lastOtp("rahim")) ? "111111" : "000000");
        waitForToast("The one-time password is not correct");
        // Three books remain after the refused OTP, so the failed request stored nothing.
        assertEquals(3, books().size());
    }
    /**
     * Unlike the request helper, this one takes the dashboard entry as a parameter, because book
     * status and leaf status open the same fragment class and differ only in the entry clicked.
     */
    private ChequeBookStatusFragment openStatus(Activity more, int entry) {
        return open(more, R.id.cheque_management_layout, ChequeBookManagementDashboardFragment.class, entry,
                ChequeBookStatusFragment.class);
    }

    @Test
    public void chequeBookStatusShowsTheBookOfTheChosenFirstLeaf() {
        Activity more = openMore();
        ChequeBookStatusFragment search = openStatus(more, R.id.chequeBookStatus);
        assertTitle(s(R.string.cheque_book_status), search);
        pick(search, R.id.sp_account, "1021100000011");
        pick(search, R.id.sp_check_leaf, "5001001");
        click(search, R.id.btn_tag_next);

        // First leaf 5001001 of account ending 011 belongs to a ten-leaf book that is shown as
        // delivered at its branch.
        ChequeStatusDetailsFragment details = waitForScreen(more, ChequeStatusDetailsFragment.class);
        assertEquals("5001001", text(details, R.id.tv_first_leaf_number));
        assertEquals("10", text(details, R.id.leafTotalNo));
        assertEquals("01-09-2026", text(details, R.id.tv_date));
        assertEquals("Motijheel", text(details, R.id.tv_branch_name));
        assertEquals("Delivered", text(details, R.id.tv_status));
    }

    @Test
    public void chequeLeafStatusShowsTheTypedLeaf() {
        Activity more = openMore();
        // The same fragment is used as for book status; the entry clicked sets the title, and the
        // leaf is typed into a field instead of picked from a spinner.
        ChequeBookStatusFragment search = openStatus(more, R.id.chequeLeafStatus);
        assertTitle(s(R.string.cheque_leaf_status), search);
        pick(search, R.id.sp_account, "1021100000011");
        type(search, R.id.et_leaf_number, "5001002");
        click(search, R.id.btn_tag_next);

        ChequeStatusDetailsFragment details = waitForScreen(more, ChequeStatusDetailsFragment.class);
        assertEquals("5001002", text(details, R.id.tv_first_leaf_number));
        assertEquals("02-10-2026", text(details, R.id.tv_date));
        // In leaf mode the view that holds the branch name shows the leaf's amount, with a
        // thousands separator and two decimals.
        assertEquals("12,500.00", text(details, R.id.tv_branch_name));
        assertEquals("Paid", text(details, R.id.tv_status));
    }

    @Test
    public void chequeStatusRefusesMissingAccountOrLeafAndALeafOfAnotherAccount() {
        Activity more = openMore();
        ChequeBookStatusFragment book = openStatus(more, R.id.chequeBookStatus);
        click(book, R.id.btn_tag_next);
        waitForToast(s(R.string.select_account));
        pick(book, R.id.sp_account, "1021100000022");
        click(book, R.id.btn_tag_next);
        waitForToast(s(R.string.select_first_leaf_number));
        // Back leaves the book status form and returns to the dashboard, so that the leaf status
        // entry can be opened fresh.
        more.onBackPressed();

        click(waitForScreen(more, ChequeBookManagementDashboardFragment.class), R.id.chequeLeafStatus);
        ChequeBookStatusFragment leaf = waitForScreen(more, ChequeBookStatusFragment.class);
        pick(leaf, R.id.sp_account, "1021100000022");
        click(leaf, R.id.btn_tag_next);
        waitForToast(s(R.string.enter_leaf_no));
        type(leaf, R.id.et_leaf_number, "5001002");
        click(leaf, R.id.btn_tag_next);
        // Leaf 5001002 is found under account ending 011 in the leaf status test, so asking for it
        // under account ending 022 gets the server's refusal.
        waitForToast("No cheque leaf 5001002 belongs to the account 1021100000022");
    }
}
