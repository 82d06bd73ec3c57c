/*
 * Pays credit card bills through the bills-pay card form and checks both the screens and the
 * server's records afterwards. cardForm fills the form for either rahim's own card or a saved
 * beneficiary card, and each test then submits, confirms with the OTP and compares balances, card
 * outstanding amounts, history and standing instructions. Account 1021100000011 starts at 120000.5
 * and rahim's first card owes 15000 BDT, so every expected figure is that start value minus what
 * the test paid. The validation test taps next after each choice to see which message the form
 * raises next.
 */
package com.belronex.features.billsPay;

import static org.junit.Assert.assertEquals;

import belronex.com.R;
import com.belronex.features.billsPay.payment.card.CreditCardDetailsFragment;
import com.belronex.features.billsPay.payment.card.CreditCardOtpFragment;
import com.belronex.features.billsPay.payment.card.CreditCardPayFragment;
import com.belronex.features.billsPay.payment.card.CreditCardSuccessFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest extends BillsPayTestBase {
    /**
     * Both the value picked in the own-card spinner and the number expected back on the details
     * screen and in the standing instruction.
     */
    private static final String OWN_CARD = "4256780000001234";

    /** The card form with a card type and, for the own card, rahim's credit card chosen. */
    private CreditCardPayFragment cardForm(String type, String amount) {
        CreditCardPayFragment form = tile(0, CreditCardPayFragment.class);
        pick(form, R.id.sp_card_type, type);
        // "Own Credit Card" takes this branch and "Other Credit Card" the other, where a
        // beneficiary card is picked instead of one of rahim's cards.
        if (type.startsWith("Own")) {
            pick(form, R.id.sp_own_card, OWN_CARD);
            assertEquals("RAHIM UDDIN", text(form, R.id.tv_card_holder_name));
        } else {
            pick(form, R.id.sp_beneficiary, "Mina Card");
            assertEquals("MINA RAHMAN", text(form, R.id.tv_card_holder_name));
        }
        pick(form, R.id.sp_from_account, "1021100000011");
        pick(form, R.id.sp_card_currency, string(R.string.bdt_uppercase));
        type(form, R.id.et_amount, amount);
        return form;
    }

    private JsonObject ownCard() {
        // rahim's first card on the server, the one whose outstanding and available amounts the
        // tests compare.
        return server.bank().customer("rahim").getAsJsonArray("cards").get(0).getAsJsonObject();
    }

    @Test
    public void ownCardBillIsPaidNow() {
        click(cardForm("Own Credit Card", "5000"), R.id.btn_credit_card_next);
        CreditCardDetailsFragment details = waitForScreen(host, CreditCardDetailsFragment.class);
        assertEquals(OWN_CARD, text(details, R.id.tv_card_number));
        // The details screen shows the card's 15,000.00 outstanding, not the 5000 being paid.
        assertEquals("15,000.00", text(details, R.id.tv_total_amount));
        confirmWithOtp(CreditCardDetailsFragment.class, CreditCardOtpFragment.class, true);
        CreditCardSuccessFragment done = waitForScreen(host, CreditCardSuccessFragment.class);
        assertEquals(lastPayment().get("reference").getAsString(), text(done, R.id.tv_referanceNo));
        // 120000.5 - 5000 leaves 115000.5; the card's outstanding drops from 15000 to 10000 and
        // its available amount rises from 85000 to 90000.
        assertEquals(120000.5 - 5000, balance("1021100000011"), 0.001);
        assertEquals(10000.0, ownCard().get("outstandingBDT").getAsDouble(), 0.001);
        assertEquals(90000.0, ownCard().get("availableBDT").getAsDouble(), 0.001);
    }

    @Test
    public void usdCardBillIsPaidAtTheRate() {
        CreditCardPayFragment form = cardForm("Own Credit Card", "50");
        pick(form, R.id.sp_card_currency, string(R.string.usd_uppercase));
        click(form, R.id.btn_credit_card_next);
        confirmWithOtp(CreditCardDetailsFragment.class, CreditCardOtpFragment.class, true);
        waitForScreen(host, CreditCardSuccessFragment.class);
        // 50 USD at a rate of 120 takes 6000 BDT from the account, and the card's USD outstanding
        // ends at 70 once the 50 is paid.
        assertEquals(120000.5 - 50 * 120.0, balance("1021100000011"), 0.001);
        assertEquals(70.0, ownCard().get("outstandingUSD").getAsDouble(), 0.001);
    }

    @Test
    public void otherCardBillIsPaidNow() {
        click(cardForm("Other Credit Card", "2500"), R.id.btn_credit_card_next);
        confirmWithOtp(CreditCardDetailsFragment.class, CreditCardOtpFragment.class, true);
        waitForScreen(host, CreditCardSuccessFragment.class);
        assertEquals(120000.5 - 2500, balance("1021100000011"), 0.001);
        assertEquals("Other Credit Card", lastPayment().get("itemName").getAsString());
        // Paying someone else's card debits the account but leaves rahim's own card at 15000
        // outstanding.
        assertEquals(15000.0, ownCard().get("outstandingBDT").getAsDouble(), 0.001);
    }

    @Test
    public void cardBillIsScheduled() {
        CreditCardPayFragment form = cardForm("Own Credit Card", "4000");
        schedule(form);
        click(form, R.id.btn_credit_card_next);
        confirmWithOtp(CreditCardDetailsFragment.class, CreditCardOtpFragment.class, true);
        waitForScreen(host, CreditCardSuccessFragment.class);
        JsonObject si = lastStandingInstruction();
        assertEquals("Credit Card Bill (Own Credit Card)", si.get("itemName").getAsString());
        assertEquals(501, si.get("itemId").getAsInt());
        assertEquals(OWN_CARD, si.getAsJsonArray("dynamicItems").get(0).getAsJsonObject().get("fieldValue").getAsString());
        // Scheduling only records a standing instruction, so neither the balance nor the
        // outstanding amount changes.
        assertEquals(120000.5, balance("1021100000011"), 0.001);
        assertEquals(15000.0, ownCard().get("outstandingBDT").getAsDouble(), 0.001);
    }

    @Test
    public void formChecksEachChoiceAndTheBalance() {
        CreditCardPayFragment form = tile(0, CreditCardPayFragment.class);
        // Tapping next with nothing chosen shows the first missing choice; each later tap shows
        // the next check in the order card type, account, card, currency, amount, zero and limit.
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.select_card_type));
        pick(form, R.id.sp_card_type, "Own Credit Card");
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.from_account_empty_msg));
        pick(form, R.id.sp_from_account, "1021100000022");
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.select_card));
        pick(form, R.id.sp_own_card, OWN_CARD);
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.card_currency));
        pick(form, R.id.sp_card_currency, string(R.string.bdt_uppercase));
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.amount_empty_msg));
        type(form, R.id.et_amount, "0");
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.amount_greater_than_ziro));
        // 48000.01 from account 1021100000022 is refused as exceeding the limit, after the empty
        // and zero amounts were refused.
        type(form, R.id.et_amount, "48000.01");
        click(form, R.id.btn_credit_card_next);
        waitForToast(string(R.string.invalid_amount_exceed));
        // The history still holds only its 2 existing records, so no refused tap sent a payment.
        assertEquals(2, payments().size());
    }
}
