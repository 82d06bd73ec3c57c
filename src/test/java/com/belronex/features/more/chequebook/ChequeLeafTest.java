/*
 * Exercises cheque leaf activation and leaf blocking in the More section, checking the toasts, the
 * receipts and the leaf records the test bank server keeps. The server holds the customer's cheque
 * books by index: book 0 starts at leaf 5001001 and book 1 holds the 7002xxx leaves. Each book
 * keeps a map of leaves that gains an entry only once a leaf's state is set. Every flow runs form,
 * review or details, OTP, then success, and the tests read that map after the OTP to see what was
 * written. Refusal tests walk the form one missing field at a time before reaching a rejection
 * from the server.
 */
package com.belronex.features.more.chequebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import belronex.com.R;
import com.belronex.features.more.MoreActivity;
import com.belronex.features.more.MoreTestBase;
import com.belronex.features.more.chequebookmanagement.ChequeBookManagementDashboardFragment;
import com.belronex.features.more.chequeleaf.ChequeLeafActiveDetailsFragment;
import com.belronex.features.more.chequeleaf.ChequeLeafActiveFragment;
import com.belronex.features.more.chequeleaf.ChequeLeafActiveOtpFragment;
import com.belronex.features.more.chequeleaf.ChequeLeafActiveSuccessFragment;
import com.belronex.features.more.chequeleafblock.ChequeLeafBlockFragment;
import com.belronex.features.more.chequeleafblock.ChequeLeafBlockOtpFragment;
import com.belronex.features.more.chequeleafblock.ChequeLeafBlockReviewFragment;
import com.belronex.features.more.chequeleafblock.ChequeLeafBlockSuccessFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChequeLeafTest extends MoreTestBase {

    /** What the bank holds for a leaf of one of rahim's books; null while it is still inactive. */
    private JsonObject leaf(int book, String number) {
        // Walks chequesAndCards, then chequeBooks by index, then that book's leaves map; Gson's
        // getAsJsonObject yields null for an absent leaf, which the tests use to prove that
        // nothing was written.
        return server.bank().data().getAsJsonObject("chequesAndCards").getAsJsonArray("chequeBooks").get(book)
                .getAsJsonObject().getAsJsonObject("leaves").getAsJsonObject(number);
    }

    /**
     * Opens the activation form from the dashboard's leaf activation entry through the base
     * class's open.
     */
    private ChequeLeafActiveFragment openActivation(Activity more) {
        return open(more, R.id.cheque_management_layout, ChequeBookManagementDashboardFragment.class,
                R.id.chequeLeafActive, ChequeLeafActiveFragment.class);
    }

    /** Fills the activation form with the book and leaf, and goes on to its OTP screen. */
    private ChequeLeafActiveOtpFragment activate(Activity more, String book, String leaf) {
        ChequeLeafActiveFragment form = openActivation(more);
        pick(form, R.id.sp_cheque_type, s(R.string.account));
        // The first field takes the book's first leaf number and the second takes the leaf to
        // activate; whether the leaf lies in that book is checked by the server.
        type(form, R.id.cheque_intial_number, book);
        type(form, R.id.cheque_leaf_no, leaf);
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, ChequeLeafActiveDetailsFragment.class), R.id.btn_card_activation_details_next);
        return waitForScreen(more, ChequeLeafActiveOtpFragment.class);
    }

    private ChequeLeafBlockFragment openBlock(Activity more) {
        return open(more, R.id.cheque_management_layout, ChequeBookManagementDashboardFragment.class,
                R.id.chequeLeafBlock, ChequeLeafBlockFragment.class);
    }

    @Test
    public void chequeLeafActivationActivatesTheLeafAfterTheOtp() {
        Activity more = openMore();
        // Leaf 7002005 lies in the book starting at 7002001, so the activation goes through.
        enterOtp(activate(more, "7002001", "7002005"));

        ChequeLeafActiveSuccessFragment done = waitForScreen(more, ChequeLeafActiveSuccessFragment.class);
        // Book index 1 is the one starting at 7002001, and the leaf now has a record marked
        // Active.
        assertEquals("Active", leaf(1, "7002005").get("chequeLeafStatus").getAsString());
        click(done, R.id.tv_back_home);
        // Back home from this receipt starts a new activity, and follow must return a
        // MoreActivity.
        assertTrue(follow(more) instanceof MoreActivity);
    }

    @Test
    public void chequeLeafActivationRefusesEmptyFieldsAndAPaidLeaf() {
        Activity more = openMore();
        ChequeLeafActiveFragment form = openActivation(more);
        // Checks run in form order: cheque type, the book's first leaf, then the leaf number, each
        // with its own toast.
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.message_invalid_cheque_type));
        pick(form, R.id.sp_cheque_type, s(R.string.account));
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.message_invalid_cheque_book_initial_number));
        type(form, R.id.cheque_intial_number, "5001001");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.cheque_leaf_no));
        // Leaf 5001001 is the first leaf of book 0, so it passes the form and the range check and
        // is refused only for its paid state.
        type(form, R.id.cheque_leaf_no, "5001001");
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, ChequeLeafActiveDetailsFragment.class), R.id.btn_card_activation_details_next);

        ChequeLeafActiveOtpFragment otp = waitForScreen(more, ChequeLeafActiveOtpFragment.class);
        enterOtp(otp, "");
        // This OTP screen uses a different empty-code message from the cheque book flow.
        waitForToast(s(R.string.message_invalid_otp));
        enterOtp(otp);
        waitForToast("Cheque leaf 5001001 can't be activated: it is paid");
        // The refusal leaves the paid leaf unchanged.
        assertEquals("Paid", leaf(0, "5001001").get("chequeLeafStatus").getAsString());
    }

    @Test
    public void chequeLeafActivationRefusesALeafOutsideTheBook() {
        // The form accepts numbers from different books; the range check comes only from the
        // server, after the OTP.
        enterOtp(activate(openMore(), "5001001", "7002005"));
        waitForToast("Cheque leaf 7002005 is not in the cheque book starting at 5001001");
        // Book 0 gains no record for the leaf outside its range.
        assertEquals(null, leaf(0, "7002005"));
    }

    @Test
    public void chequeLeafBlockStopsTheLeavesAfterTheOtp() {
        Activity more = openMore();
        ChequeLeafBlockFragment form = openBlock(more);
        pick(form, R.id.sp_account, "1021100000022");
        pick(form, R.id.sp_cheque_type, s(R.string.account));
        type(form, R.id.cheque_start_leaf_no, "7002010");
        type(form, R.id.cheque_end_leaf_no, "7002012");
        // The amount row is hidden while no reason is chosen, and this block goes through without
        // any amount.
        assertFalse(view(form, R.id.amount_layout).isShown());
        pick(form, R.id.sp_block_reason, "STOLEN");
        click(form, R.id.btn_tag_next);
        // Confirming on the review screen leads to this flow's OTP screen.
        click(waitForScreen(more, ChequeLeafBlockReviewFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(waitForScreen(more, ChequeLeafBlockOtpFragment.class));

        ChequeLeafBlockSuccessFragment receipt = waitForScreen(more, ChequeLeafBlockSuccessFragment.class);
        assertEquals("1021100000022", text(receipt, R.id.tv_account_number));
        // The receipt shows only the start leaf of the range.
        assertEquals("7002010", text(receipt, R.id.tv_cheque_leaf_no));
        assertEquals("STOLEN", text(receipt, R.id.tv_reason));
        // The range is inclusive: start 7002010 and end 7002012 stop three leaves, 7002010,
        // 7002011 and 7002012.
        for (String number : new String[]{"7002010", "7002011", "7002012"}) {
            assertEquals("Stopped", leaf(1, number).get("chequeLeafStatus").getAsString());
        }
        // The leaf after the end stays without a record.
        assertEquals(null, leaf(1, "7002013"));
        click(receipt, R.id.tv_back_home);
        waitForScreen(more, ChequeBookManagementDashboardFragment.class);
    }

    @Test
    public void chequeLeafBlockRefusesEmptyFieldsAndAPaidLeaf() {
        Activity more = openMore();
        ChequeLeafBlockFragment form = openBlock(more);
        click(form, R.id.btn_tag_next);
        // With nothing filled the account is checked first, then the start leaf, the end leaf and
        // the block reason.
        waitForToast(s(R.string.message_invalid_account_number));
        pick(form, R.id.sp_account, "1021100000011");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.enter_start_leaf_number));
        type(form, R.id.cheque_start_leaf_no, "5001002");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.enter_end_leaf_number));
        // A one-leaf range has the same start and end; an amount is typed along with it.
        type(form, R.id.cheque_end_leaf_no, "5001002");
        type(form, R.id.cheque_amount, "12500");
        click(form, R.id.btn_tag_next);
        waitForToast(s(R.string.select_cheque_leaf_block_reason));
        pick(form, R.id.sp_block_reason, "LOST");
        click(form, R.id.btn_tag_next);
        click(waitForScreen(more, ChequeLeafBlockReviewFragment.class), R.id.btn_own_fund_transfer_next);

        ChequeLeafBlockOtpFragment otp = waitForScreen(more, ChequeLeafBlockOtpFragment.class);
        enterOtp(otp, "");
        waitForToast(s(R.string.otp_empty_error));
        enterOtp(otp);
        // Leaf 5001002 shows as paid in the leaf status test, so the block is refused after the
        // OTP, and the leaf stays paid.
        waitForToast("Cheque leaf 5001002 is already paid");
        assertEquals("Paid", leaf(0, "5001002").get("chequeLeafStatus").getAsString());
    }
}
