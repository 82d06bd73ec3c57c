/*
 * Drives the More section end to end in a Robolectric-run app backed by the test bank server from
 * MoreTestBase. One test opens the More menu, taps fourteen tiles in turn and checks that each
 * opens its own fragment with a title, going back by back press after each one. The parallel tiles
 * and screens arrays must stay in the same order. A second test empties a customer's accounts on
 * the server before sign-in and checks the alerts for missing accounts and cards. A third follows
 * the yes button of the prompt shown after sign-in to the notification screen.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belronex.com.R;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.about.AboutFragment;
import com.belronex.features.login.TermsAndConditionFragment;
import com.belronex.features.more.atmBranch.ATMFragment;
import com.belronex.features.more.cardmanagement.CardManagementDashboardFragment;
import com.belronex.features.more.chequebookmanagement.ChequeBookManagementDashboardFragment;
import com.belronex.features.more.enquiry.EnquiryFragment;
import com.belronex.features.more.ecommerce.EcommerceFragment;
import com.belronex.features.more.faq.FaqFragment;
import com.belronex.features.more.issuepost.IssuePostDashboardFragment;
import com.belronex.features.more.notification.NotificationFragment;
import com.belronex.features.more.schedular.SchedularManagementFragment;
import com.belronex.features.more.serviceRequest.ServiceRequestFragment;
import com.belronex.features.more.tagAccountOrCard.TagAccountOrCardDashboardFragment;
import com.belronex.features.more.touchid.CredentialSettingsDashboardFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest extends MoreTestBase {

    @Test
    public void moreTileOpensTheMenuAndEachTileItsScreen() {
        Activity more = openMore();
        assertTrue(more instanceof MoreActivity);
        assertTitle(s(R.string.more), waitForScreen(more, MoreDashboardFragment.class));
        // tiles[i] is expected to open screens[i], so an entry added to one array needs its
        // partner at the same index in the other.
        int[] tiles = {R.id.contact_us, R.id.enquiry_layout, R.id.about_layout, R.id.credentialSettings,
                R.id.termsAndCondition, R.id.faq, R.id.atm, R.id.layout_service_request, R.id.tag_account_card,
                R.id.cheque_management_layout, R.id.card_management_layout, R.id.standing_instruction_layout,
                R.id.ecommerce_layout, R.id.issue_post_layout};
        Class<?>[] screens = {ContactUsFragment.class, EnquiryFragment.class, AboutFragment.class,
                CredentialSettingsDashboardFragment.class, TermsAndConditionFragment.class, FaqFragment.class,
                ATMFragment.class, ServiceRequestFragment.class, TagAccountOrCardDashboardFragment.class,
                ChequeBookManagementDashboardFragment.class, CardManagementDashboardFragment.class,
                SchedularManagementFragment.class, EcommerceFragment.class, IssuePostDashboardFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // The dashboard is awaited again on every pass because the previous screen's back
            // press has to bring it back before the next tile can be clicked.
            click(waitForScreen(more, MoreDashboardFragment.class), tiles[i]);
            @SuppressWarnings("unchecked")
            Fragment screen = waitForScreen(more, (Class<? extends Fragment>) screens[i]);
            // Only a non-empty action-bar title is required here, because titles differ per
            // screen; the class name serves as the failure message.
            assertTrue(screens[i].getSimpleName(), !text(screen, R.id.tv_action_bar_title).isEmpty());
            // Waits until no dialog is showing, so the back press doesn't land while a dialog
            // raised by the screen's own requests is still up.
            waitUntil("the replies of " + screens[i].getSimpleName(), () -> ShadowDialog.getLatestDialog() == null
                    || !ShadowDialog.getLatestDialog().isShowing());
            more.onBackPressed();
        }
        // Tapping the More tab from inside the More activity is expected to reach a MoreActivity
        // that again opens on the dashboard.
        click(more.findViewById(R.id.moreLayout));
        Activity again = follow(more);
        assertTrue(again instanceof MoreActivity);
        waitForScreen(again, MoreDashboardFragment.class);
    }

    @Test
    public void customerWithoutAccountsOrCardsIsToldSoInsteadOfTheChequeStatusAndCardBlock() {
        // Gson's add replaces the existing accounts member, so this customer signs in with an
        // empty account list.
        server.bank().customer("jamal").add("accounts", new JsonArray());
        Activity login = signIn("jamal", "Jamal@123");
        // Tile index 3 of the dashboard reached after sign-in is the same index openMore uses to
        // reach More.
        Activity more = openTile((PreLoginDashboardActivity) follow(login), 3);
        click(waitForScreen(more, MoreDashboardFragment.class), R.id.cheque_management_layout);
        click(waitForScreen(more, ChequeBookManagementDashboardFragment.class), R.id.chequeBookStatus);
        Dialog alert = waitForDialog(R.id.body);
        assertEquals(s(R.string.accont_empty_message), ((TextView) alert.findViewById(R.id.body)).getText().toString());
        // After yes closes the alert, the cheque-book dashboard must still be the current screen
        // and no status screen may open.
        click(alert.findViewById(R.id.yesBtn));
        assertTrue(screen(more) instanceof ChequeBookManagementDashboardFragment);

        more.onBackPressed();
        click(waitForScreen(more, MoreDashboardFragment.class), R.id.card_management_layout);
        click(waitForScreen(more, CardManagementDashboardFragment.class), R.id.cardBlock);
        alert = waitForDialog(R.id.body);
        assertEquals(s(R.string.card_empty_message), ((TextView) alert.findViewById(R.id.body)).getText().toString());
        // The card alert is left open; only the screen underneath it is checked.
        assertTrue(screen(more) instanceof CardManagementDashboardFragment);
    }

    @Test
    public void yesOnTheNotificationPromptOpensTheNotificationScreen() {
        Activity login = signIn("rahim", "Rahim@123");
        // Yes on the pending-notification prompt must lead to the More activity, with the
        // notification screen and its title shown.
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.yesBtn));
        Activity more = follow(login);
        assertTrue(more instanceof MoreActivity);
        assertTitle(s(R.string.schedule_notifications), waitForScreen(more, NotificationFragment.class));
    }
}
