/*
 * Tests posting issues under More and opening their files from the issue list. Each post adds to
 * the server's issue array, counted by issues(), which starts with two seeded entries. Tapping a
 * listed issue saves its file to the public Download folder and offers it through a chooser, which
 * opened() unwraps. The per-test setup must run first, so the saved file is found where the test
 * reads it.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import belronex.com.R;
import com.belronex.features.more.issuepost.IssuePostDashboardFragment;
import com.belronex.features.more.issuepost.IssuePostListFragment;
import com.belronex.features.more.issuepost.UnetIssuePostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IssuePostTest extends MoreInfoTestBase {

    @Before
    public void downloadsOnExternalStorage() throws Exception {
        // On a device the public Download folder lies in external storage, where the app's
        // FileProvider path (external-path ".") finds it; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Counts the issues in the server's moreInfo data: 2 before any post, so a change shows that a
     * post reached the server.
     */
    private int issues() {
        return server.bank().data().getAsJsonObject("moreInfo").getAsJsonArray("issues").size();
    }

    @Test
    public void postedIssueIsListedAndItsFileOpens() throws Exception {
        Activity more = openMore();
        menu(more, R.id.issue_post_layout);
        click(waitForScreen(more, IssuePostDashboardFragment.class), R.id.issue_post);
        UnetIssuePostFragment form = waitForScreen(more, UnetIssuePostFragment.class);
        type(form, R.id.et_issue_subject, "Card declined online");
        type(form, R.id.et_issue_description, "My Visa card was declined at Daraz on 12-12-2026.");
        click(form, R.id.btn_issue_submit);
        waitForToast("Your issue has been posted. Reference: 1003");
        // The two seeded issues plus this one make three.
        assertEquals(3, issues());

        click(waitForScreen(more, IssuePostDashboardFragment.class), R.id.issue_post_list);
        IssuePostListFragment list = waitForScreen(more, IssuePostListFragment.class);
        // Each row joins its subject and file name with " | ", in posting order.
        assertEquals(Arrays.asList("ATM did not dispense cash | unet-issue-1001.pdf",
                "Statement shows a double charge | unet-issue-1002.txt",
                "Card declined online | unet-issue-1003.pdf"), rows(list, R.id.rv_issue_post_list, 3));

        tapRow(list, R.id.rv_issue_post_list, 3, 2);
        // The third row's file is a PDF. Its bytes are read as ISO-8859-1, so each byte maps to
        // one character and the %PDF header can be matched.
        Intent pdf = opened(more);
        assertEquals("application/pdf", pdf.getType());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "unet-issue-1003.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));

        tapRow(list, R.id.rv_issue_post_list, 3, 1);
        // A non-PDF file is offered with the generic type, and its content is checked as UTF-8
        // text.
        assertEquals("application/*", opened(more).getType());
        File text = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "unet-issue-1002.txt");
        assertTrue(new String(Files.readAllBytes(text.toPath()), "UTF-8").contains("Electricity bill of 05-11-2026 appears twice."));
    }

    /** The file viewer the chooser offers the saved file to. */
    private static Intent opened(Activity more) {
        Intent[] chooser = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable; each poll also takes the intent off the queue.
        waitUntil("the file to open", () -> (chooser[0] = shadowOf(more).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the viewer intent in EXTRA_INTENT, and the callers check that intent's
        // type.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void issueWithoutSubjectOrDescriptionIsRefused() {
        Activity more = openMore();
        menu(more, R.id.issue_post_layout);
        click(waitForScreen(more, IssuePostDashboardFragment.class), R.id.issue_post);
        UnetIssuePostFragment form = waitForScreen(more, UnetIssuePostFragment.class);
        click(form, R.id.btn_issue_submit);
        waitForToast("Please enter the subject");
        type(form, R.id.et_issue_subject, "Card declined online");
        click(form, R.id.btn_issue_submit);
        waitForToast("Please describe the issue");
        // Both refusals happen on the form, so the server still holds only its two seeded issues.
        assertEquals(2, issues());
    }
}
