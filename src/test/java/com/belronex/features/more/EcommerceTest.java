/*
 * Tests the e-commerce list under More. Picking a merchant opens its shop list, titled with the
 * merchant's name. Picking a shop starts an ACTION_VIEW intent for that shop's web address rather
 * than an in-app screen.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import belronex.com.R;
import com.belronex.features.more.ecommerce.EcommerceFragment;
import com.belronex.features.more.ecommerce.EcommerceItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EcommerceTest extends MoreInfoTestBase {

    @Test
    public void merchantThenShopOpensTheShopsSite() {
        Activity more = openMore();
        menu(more, R.id.ecommerce_layout);
        EcommerceFragment merchants = waitForScreen(more, EcommerceFragment.class);
        assertEquals(Arrays.asList("Daraz", "Shohoz"), rows(merchants, R.id.rv_ecommerce, 2));
        tapRow(merchants, R.id.rv_ecommerce, 2, 0);

        EcommerceItemFragment shops = waitForScreen(more, EcommerceItemFragment.class);
        assertEquals("Daraz", text(shops, R.id.tv_action_bar_title));
        assertEquals(Arrays.asList("Daraz Mall", "Daraz Grocery"), rows(shops, R.id.rv_ecommerce, 2));
        // Position 1 is the second shop; getNextStartedActivity takes the intent that tap started
        // so its action and address can be checked.
        tapRow(shops, R.id.rv_ecommerce, 2, 1);
        Intent browser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.daraz.example/grocery", browser.getDataString());
    }
}
