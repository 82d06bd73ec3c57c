/*
 * Tests the activity log, reached through More and then Service request. A search filters the
 * customer's past actions by type, status and a date range. The search button checks its fields in
 * a fixed order. The first test posts an issue beforehand so the log has a fresh entry to list
 * beside the seeded ones.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.features.more.activitylog.ActivityLogFragment;
import com.belronex.features.more.issuepost.IssuePostDashboardFragment;
import com.belronex.features.more.issuepost.UnetIssuePostFragment;
import com.belronex.features.more.serviceRequest.ServiceRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest extends MoreInfoTestBase {

    /** More menu, Service request, Activity log. */
    private static ActivityLogFragment openLog(Activity more) {
        // Taps the service request tile, then its activity-log entry, and returns the log fragment
        // once it is shown.
        menu(more, R.id.layout_service_request);
        click(waitForScreen(more, ServiceRequestFragment.class), R.id.activity_log);
        return waitForScreen(more, ActivityLogFragment.class);
    }

    @Test
    public void logListsWhatTheCustomerDidInThePeriod() {
        Activity more = openMore();
        menu(more, R.id.issue_post_layout);
        click(waitForScreen(more, IssuePostDashboardFragment.class), R.id.issue_post);
        UnetIssuePostFragment form = waitForScreen(more, UnetIssuePostFragment.class);
        type(form, R.id.et_issue_subject, "App freezes on statements");
        type(form, R.id.et_issue_description, "The statement screen freezes.");
        click(form, R.id.btn_issue_submit);
        // Reference 1003 follows the two seeded issues 1001 and 1002. Going back leaves the form
        // before openLog taps the menu again.
        waitForToast("Your issue has been posted. Reference: 1003");
        more.onBackPressed();

        ActivityLogFragment log = openLog(more);
        pick(log, R.id.sp_activity_type, "Issue post");
        pick(log, R.id.sp_status_type, "Success");
        pickDate(log, R.id.tv_statement_start_date, 2026, 10, 1);
        Calendar today = today();
        // The end date is today, passed with a 1-based month because pickDate subtracts one, so
        // the issue just posted falls inside the range.
        pickDate(log, R.id.tv_statement_end_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        click(log, R.id.btn_positive);
        List<String> rows = rows(log, R.id.rv_activity_list, 2);
        // The new row's timestamp is the posting time, so only its end is matched. The older
        // seeded row comes second, and its full text is fixed.
        assertTrue(rows.get(0), rows.get(0).endsWith("Issue post | Success | UNET issue 1003 posted: App freezes on statements"));
        assertEquals("03-10-2026 11:20 AM | Issue post | Success | UNET issue 1001 posted: ATM did not dispense cash", rows.get(1));
        assertEquals(View.VISIBLE, view(log, R.id.activity_log_header).getVisibility());

        pick(log, R.id.sp_activity_type, "Sign-in");
        pick(log, R.id.sp_status_type, "Failed");
        // A second search on the same screen replaces the list with the single failed sign-in in
        // the narrower range.
        pickDate(log, R.id.tv_statement_start_date, 2026, 12, 1);
        pickDate(log, R.id.tv_statement_end_date, 2026, 12, 9);
        click(log, R.id.btn_positive);
        assertEquals("09-12-2026 08:02 PM | Sign-in | Failed | Sign-in refused: wrong password",
                rows(log, R.id.rv_activity_list, 1).get(0));
    }

    @Test
    public void searchIsRefusedUntilEveryFieldIsFilledInOrder() {
        ActivityLogFragment log = openLog(openMore());
        // Each missing field gives its own toast in the order type, status, from date, to date. A
        // from date after the to date is refused as well, and the list stays empty throughout.
        click(log, R.id.btn_positive);
        waitForToast("Select activity type");
        pick(log, R.id.sp_activity_type, "Sign-in");
        click(log, R.id.btn_positive);
        waitForToast("Select status");
        pick(log, R.id.sp_status_type, "Success");
        click(log, R.id.btn_positive);
        waitForToast("Select from date");
        pickDate(log, R.id.tv_statement_start_date, 2026, 12, 10);
        click(log, R.id.btn_positive);
        waitForToast("Select to date");
        pickDate(log, R.id.tv_statement_end_date, 2026, 12, 1);
        click(log, R.id.btn_positive);
        waitForToast("From date must not be after to date");
        assertEquals(0, ((RecyclerView) view(log, R.id.rv_activity_list)).getAdapter().getItemCount());
    }
}
