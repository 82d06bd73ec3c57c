/*
 * Drives the beneficiary screens of the transfer menu through the UI and checks both what the
 * screens show and what the test bank server stores. Every test starts at the beneficiary hub,
 * reached from transfer menu position 3, and taps one of its tiles. The listing tests read rows of
 * the per-category list. The adding tests go through the category home screen, the input form, the
 * details screen and the OTP screen in that order, with addForm, addWithOtp and added each
 * covering one stretch. Stored records are found by alias, so each test uses an alias of its own.
 */
package com.belronex.features.fundTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryDetailsFragment;
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryHomeFragment;
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryOtpFragment;
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiarySuccessFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.BeneficiaryDetailsFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.BeneficiaryManagementFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.TransferBeneficiaryListFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.addBeneficiary.TransferBeneficairyInputFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beneficiaries per category, their details, deactivation, and adding one with an OTP. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryTest extends TransferTestBase {
    /**
     * Row positions in the hub's list: EFTN_TILE opens the per-category beneficiary list and
     * ADD_TILE opens the add flow.
     */
    private static final int EFTN_TILE = 1;
    private static final int ADD_TILE = 4;

    /**
     * Opens the hub from transfer menu position 3, taps the given row and returns the screen host
     * shows next; callers still wait for the exact screen class.
     */
    private Fragment hubTile(int tile) {
        Fragment hub = menu(3, BeneficiaryManagementFragment.class);
        click(row((RecyclerView) view(hub, R.id.rv_beneficiary_management), tile));
        return screen(host);
    }

    @Test
    public void beneficiariesAreListedPerCategoryAndDeactivated() {
        hubTile(EFTN_TILE);
        Fragment list = waitForScreen(host, TransferBeneficiaryListFragment.class);
        // The EFTN list starts with two beneficiaries: row 0 is active and row 1 is inactive,
        // which the next test relies on.
        RecyclerView rows = list(list, R.id.rv_beneficiary, 2);
        click(row(rows, 0).findViewById(R.id.tv_beneficiary_status));
        // Deactivating asks for confirmation, so the status only changes after the dialog's yes
        // button is tapped.
        click(waitForDialog(R.id.yesBtn).findViewById(R.id.yesBtn));
        waitUntil("the new status", () -> text(row(rows, 0), R.id.tv_beneficiary_status).equals(string(R.string.inactive)));
        // The change also reaches the server: the stored record's active flag becomes "N".
        assertEquals("N", stored("beneficiaries", "beneficiaryAlias", "Karim City Bank").get("active").getAsString());

        // The same RecyclerView is refilled for the NPSB tab, so rows stays usable and the wait is
        // on row 0's alias changing.
        click(list, R.id.tv_npsb);
        waitUntil("the NPSB beneficiaries", () -> text(row(rows, 0), R.id.tv_beneficiary_alias).equals("Nila BRAC"));
        click(row(rows, 0));
        Fragment details = waitForScreen(host, BeneficiaryDetailsFragment.class);
        waitUntil("the details", () -> text(details, R.id.alias_value).equals("Nila BRAC"));
        // The details screen adds one child view per field; this beneficiary has four, and the
        // first is titled with the account label.
        assertEquals(4, ((android.view.ViewGroup) view(details, R.id.dynamicItemLayout)).getChildCount());
        assertEquals(string(R.string.account), text(((android.view.ViewGroup) view(details, R.id.dynamicItemLayout)).getChildAt(0), R.id.titleValue));
    }

    @Test
    public void inactiveBeneficiaryIsNotDeactivatedAgain() {
        hubTile(EFTN_TILE);
        RecyclerView rows = list(waitForScreen(host, TransferBeneficiaryListFragment.class), R.id.rv_beneficiary, 2);
        // Row 1 is already inactive, so tapping its status shows a toast instead of the
        // confirmation dialog.
        click(row(rows, 1).findViewById(R.id.tv_beneficiary_status));
        waitForToast(string(R.string.beneficiary_inactive_msg));
    }

    /** The new-beneficiary form of a category, with its alias typed. */
    private TransferBeneficairyInputFragment addForm(String category, String alias) {
        hubTile(ADD_TILE);
        Fragment home = waitForScreen(host, AddBeneficiaryHomeFragment.class);
        // The category picked here decides which generated fields the input form shows, so the
        // field positions each test uses depend on it.
        pick(home, R.id.sp_beneficiary_category, category);
        click(home, R.id.tv_next);
        TransferBeneficairyInputFragment form = waitForScreen(host, TransferBeneficairyInputFragment.class);
        type(form, R.id.edit_alias_name, alias);
        return form;
    }

    /**
     * A null otp makes enterOtp use the code the server sent; any other value is typed as given.
     */
    private void addWithOtp(TransferBeneficairyInputFragment form, String otp) {
        click(form, R.id.tv_next);
        click(waitForScreen(host, AddBeneficiaryDetailsFragment.class), R.id.btn_own_fund_transfer_next);
        enterOtp(AddBeneficiaryOtpFragment.class, otp);
    }

    /**
     * Waits for the success screen first, so the store is read after the add has finished, then
     * finds the record by alias, or null.
     */
    private JsonObject added(String alias) {
        waitForScreen(host, AddBeneficiarySuccessFragment.class);
        return stored("beneficiaries", "beneficiaryAlias", alias);
    }

    @Test
    public void ownBankBeneficiaryIsAddedAfterTheAccountLookup() {
        TransferBeneficairyInputFragment form = addForm("Own Bank Account", "Salma Uttara");
        // For own-bank accounts, the account number in generated field 1 leads to a lookup that
        // fills field 3 with the holder's name; the wait below shows the lookup ran.
        field(form, R.id.beneficiaryDynamicItemLayout, 1).setText("1041100000000011");
        waitUntil("the account holder", () -> field(form, R.id.beneficiaryDynamicItemLayout, 3).getText().toString().equals("Salma Begum"));
        addWithOtp(form, null);
        JsonObject b = added("Salma Uttara");
        // The record is stored as category 102, with the currency in the third dynamic item.
        assertEquals(102, b.get("categoryId").getAsInt());
        assertEquals("BDT", b.getAsJsonArray("dynamicItems").get(2).getAsJsonObject().get("fieldValue").getAsString());
    }

    @Test
    public void eftnBeneficiaryIsAddedWithDistrictBankAndBranch() {
        TransferBeneficairyInputFragment form = addForm("EFTN", "Rafiq DBBL");
        field(form, R.id.beneficiaryDynamicItemLayout, 1).setText("7001234567890");
        field(form, R.id.beneficiaryDynamicItemLayout, 3).setText("Rafiq Islam");
        // After district, bank and branch are picked, the form shows routing number 090151234, and
        // the same value is stored as the third dynamic item.
        pick(form, R.id.sp_district, "Chattogram");
        pick(form, R.id.sp_bank, "Dutch-Bangla Bank");
        pick(form, R.id.sp_branch, "Agrabad");
        assertEquals("090151234", text(form, R.id.edit_routing_number));
        addWithOtp(form, null);
        assertEquals("090151234", added("Rafiq DBBL").getAsJsonArray("dynamicItems").get(2).getAsJsonObject()
                .get("fieldValue").getAsString());
    }

    @Test
    public void npsbBeneficiaryIsAddedWithItsBank() {
        TransferBeneficairyInputFragment form = addForm("NPSB", "Tania DBBL");
        // In the NPSB form, field 1 is a drop-down, and the account number and holder name sit at
        // fields 3 and 5.
        pick((AutoCompleteTextView) field(form, R.id.beneficiaryDynamicItemLayout, 1), "Account");
        field(form, R.id.beneficiaryDynamicItemLayout, 3).setText("1234567890123");
        field(form, R.id.beneficiaryDynamicItemLayout, 5).setText("Tania Sultana");
        pick(form, R.id.sp_npsb_bank, "Dutch-Bangla Bank");
        addWithOtp(form, null);
        JsonObject b = added("Tania DBBL");
        // The bank is stored by its code, DBBL, in the second dynamic item, not by its name.
        assertEquals("DBBL", b.getAsJsonArray("dynamicItems").get(1).getAsJsonObject().get("fieldValue").getAsString());
    }

    @Test
    public void shortAliasIsRefused() {
        // A three-letter alias is refused with a toast when Next is tapped, before any details
        // screen.
        click(addForm("EFTN", "Raf"), R.id.tv_next);
        waitForToast(string(R.string.alias_name_length));
    }

    @Test
    public void wrongOtpDoesNotAddTheBeneficiary() {
        TransferBeneficairyInputFragment form = addForm("Own Bank Account", "Salma Uttara");
        field(form, R.id.beneficiaryDynamicItemLayout, 1).setText("1041100000000011");
        // Waiting for any holder name makes sure the lookup is done before the flow moves past the
        // form.
        waitUntil("the account holder", () -> field(form, R.id.beneficiaryDynamicItemLayout, 3).getText().length() > 0);
        // A wrong OTP shows the server's message and leaves no record with this alias.
        addWithOtp(form, "999999x");
        waitForToast("The OTP is not correct");
        assertNull(stored("beneficiaries", "beneficiaryAlias", "Salma Uttara"));
    }
}
