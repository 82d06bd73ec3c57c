/*
 * Drives the bill-pay beneficiary screens under Robolectric: listing mobile top-up beneficiaries,
 * switching their active state, opening one's details, and adding a new one through a category
 * pick, a runtime-built form and an OTP step. The helpers chain together. mobileBeneficiaries
 * opens the filtered list, addMobile continues from it to the filled-in input screen, and
 * typeField then writes the number into that form. stored reads the server's bank JSON so the
 * tests can check what the add flow kept or refused. Each test starts from the fixture
 * beneficiaries "My GP" (active) and "Old Robi" (inactive).
 */
package com.belronex.features.billsPay;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.billsPay.addBeneficiary.AddBeneficiaryDetailsFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryInputFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryOtpFragment;
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiarySuccessFragment;
import com.belronex.features.billsPay.beneficiaryManagement.BeneficiaryDetailsFragment;
import com.belronex.features.billsPay.beneficiaryManagement.BeneficiaryManagementFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillPayBeneficiaryTest extends BillsPayTestBase {

    /**
     * The row assertions in the tests assume the list filtered to this category, where exactly the
     * two fixture entries appear.
     */
    private BeneficiaryManagementFragment mobileBeneficiaries() {
        BeneficiaryManagementFragment list = tile(4, BeneficiaryManagementFragment.class);
        pick(list, R.id.sp_beneficiary_category, "Mobile Top-up");
        return list;
    }

    /** Taps a row's status and answers yes to the question. */
    private void toggle(BeneficiaryManagementFragment list, int position, int question) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // callers must wait for the adapter first, as the first test does before toggling.
        RecyclerView rows = (RecyclerView) view(list, R.id.rv_beneficiary);
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_beneficiary_status));
        // The confirmation is found by its no button and answered with yes only after its question
        // text has been checked.
        Dialog dialog = waitForDialog(R.id.noBtn);
        // The question follows the row's current state: the activate message for an inactive row
        // and the deactivate message for an active one.
        assertEquals(string(question), ((TextView) dialog.findViewById(R.id.body)).getText().toString());
        click(dialog.findViewById(R.id.yesBtn));
    }

    /** The add-beneficiary input screen for a mobile number. */
    private BillsPayAddBeneficiaryInputFragment addMobile() {
        click(mobileBeneficiaries(), R.id.btn_add_beneficiary);
        BillsPayAddBeneficiaryHomeFragment home = waitForScreen(host, BillsPayAddBeneficiaryHomeFragment.class);
        // Pressing next with no category chosen must set the select_beneficiary_category error on
        // the spinner's view; this checks the empty case before the valid pick.
        click(home, R.id.tv_next);
        assertEquals(string(R.string.select_beneficiary_category), ((TextView) view(home, R.id.sp_beneficiary_category)).getError().toString());
        pick(home, R.id.sp_beneficiary_category, "Mobile Top-up");
        click(home, R.id.tv_next);
        BillsPayAddBeneficiaryInputFragment input = waitForScreen(host, BillsPayAddBeneficiaryInputFragment.class);
        // The form is built from the chosen category; for mobile top-up it has two children.
        // Waiting for that count keeps typeField from writing into a form that is not built yet.
        waitUntil("the form", () -> ((android.view.ViewGroup) view(input, R.id.beneficiaryDynamicItemLayout)).getChildCount() == 2);
        return input;
    }

    /**
     * Child 0 of the dynamic form is the number field and must be a TextView; this relies on
     * addMobile having waited for the form.
     */
    private void typeField(BillsPayAddBeneficiaryInputFragment input, String value) {
        ((TextView) ((android.view.ViewGroup) view(input, R.id.beneficiaryDynamicItemLayout)).getChildAt(0)).setText(value);
    }

    /**
     * Scans fundTransfer.beneficiaries for the first entry with this alias and returns null when
     * there is none, which the refusal tests assert.
     */
    private JsonObject stored(String alias) {
        for (JsonElement b : server.bank().data().getAsJsonObject("fundTransfer").getAsJsonArray("beneficiaries")) {
            if (b.getAsJsonObject().get("beneficiaryAlias").getAsString().equals(alias)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void beneficiariesAreListedSwitchedAndShown() {
        BeneficiaryManagementFragment list = mobileBeneficiaries();
        waitUntil("the beneficiaries", () -> ((RecyclerView) view(list, R.id.rv_beneficiary)).getAdapter() != null);
        // Each row reads as alias, number and status in that order.
        assertEquals(Arrays.asList("My GP 01711000001 Active", "Old Robi 01811000002 Inactive"), rows(list, R.id.rv_beneficiary));

        // Row 1 is switched first and row 0 second, so the two states are swapped; each toast
        // names the alias and its new state.
        toggle(list, 1, R.string.activate_beneficiary_message);
        waitForToast("Old Robi is now active");
        toggle(list, 0, R.string.deactivate_beneficiary_message);
        waitForToast("My GP is now inactive");
        // The list is polled because its refreshed rows may appear after the toasts.
        waitUntil("the new states", () -> rows(list, R.id.rv_beneficiary)
                .equals(Arrays.asList("My GP 01711000001 Inactive", "Old Robi 01811000002 Active")));

        // After the swap, row 1 is Old Robi, now active, which is why the details show Active.
        row(list, R.id.rv_beneficiary, 1);
        BeneficiaryDetailsFragment details = waitForScreen(host, BeneficiaryDetailsFragment.class);
        waitUntil("the details", () -> text(details, R.id.alias_value).equals("Old Robi"));
        assertEquals("Mobile Number : 01811000002 Status : Active", texts(view(details, R.id.dynamicItemLayout)));
    }

    @Test
    public void beneficiaryIsAddedWithTheOtp() {
        BillsPayAddBeneficiaryInputFragment input = addMobile();
        type(input, R.id.edit_alias_name, "Mom Robi");
        typeField(input, "01811000009");
        click(input, R.id.tv_next);
        AddBeneficiaryDetailsFragment details = waitForScreen(host, AddBeneficiaryDetailsFragment.class);
        assertEquals("Mom Robi", text(details, R.id.tv_alias_name));
        // true submits the correct OTP; the success screen then echoes the alias entered on the
        // form.
        confirmWithOtp(AddBeneficiaryDetailsFragment.class, BillsPayAddBeneficiaryOtpFragment.class, true);
        BillsPayAddBeneficiarySuccessFragment done = waitForScreen(host, BillsPayAddBeneficiarySuccessFragment.class);
        assertEquals("Mom Robi", text(done, R.id.tv_alias_name));

        // The flow must persist the entry on the server with categoryId 301 and active "Y".
        JsonObject added = stored("Mom Robi");
        assertEquals(301, added.get("categoryId").getAsInt());
        assertEquals("Y", added.get("active").getAsString());
        // Back-home from the success screen returns to the beneficiary list, not the dashboard.
        click(done, R.id.tv_back_home);
        waitForScreen(host, BeneficiaryManagementFragment.class);
    }

    @Test
    public void aliasAndNumberAreCheckedAndAWrongOtpRefused() {
        BillsPayAddBeneficiaryInputFragment input = addMobile();
        // Validation runs in a fixed order: empty alias, short alias ("Mom" is refused, "Mom Robi"
        // passes), empty number, then invalid number ("12345"). Each step corrects only the field
        // that failed, so each toast proves the next rule in the order.
        click(input, R.id.tv_next);
        waitForToast(string(R.string.alias_name_required));
        type(input, R.id.edit_alias_name, "Mom");
        click(input, R.id.tv_next);
        waitForToast(string(R.string.alias_name_length));
        type(input, R.id.edit_alias_name, "Mom Robi");
        click(input, R.id.tv_next);
        waitForToast("Mobile Number " + string(R.string.is_required));
        typeField(input, "12345");
        click(input, R.id.tv_next);
        waitForToast("Mobile Number " + string(R.string.not_valid));
        typeField(input, "01811000009");
        click(input, R.id.tv_next);
        // false submits a wrong OTP, so nothing may be stored under the alias.
        confirmWithOtp(AddBeneficiaryDetailsFragment.class, BillsPayAddBeneficiaryOtpFragment.class, false);
        waitForToast("The OTP is not correct");
        assertEquals(null, stored("Mom Robi"));
    }

    @Test
    public void aliasAlreadyInTheBillPayListIsRefused() {
        BillsPayAddBeneficiaryInputFragment input = addMobile();
        // "My GP" already exists, so the form and the OTP both pass and only the final save is
        // refused, leaving no second entry.
        type(input, R.id.edit_alias_name, "My GP");
        typeField(input, "01811000009");
        click(input, R.id.tv_next);
        confirmWithOtp(AddBeneficiaryDetailsFragment.class, BillsPayAddBeneficiaryOtpFragment.class, true);
        waitForToast("You already have a beneficiary named My GP");
        assertEquals(null, stored("My GP"));
    }
}
