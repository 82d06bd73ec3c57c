/*
 * Checks that the FAQ tile under More loads the server's FAQ into a WebView. It waits for the
 * shadow to record a load with a base URL, then looks for a known question in the loaded data.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import belronex.com.R;
import com.belronex.features.more.faq.FaqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqTest extends MoreInfoTestBase {

    @Test
    public void faqShowsTheServersPage() {
        Activity more = openMore();
        menu(more, R.id.faq);
        WebView page = (WebView) view(waitForScreen(more, FaqFragment.class), R.id.webview);
        waitUntil("the FAQ page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("I forgot my PIN."));
    }
}
