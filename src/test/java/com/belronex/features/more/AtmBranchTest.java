/*
 * Drives the More screen's ATM and branch locator under Robolectric, from a city list through that
 * city's locations to one location's address screen. Each test opens More, picks the ATM menu
 * entry and waits for each fragment in turn before it reads or taps that fragment's list rows. The
 * helpers and the mock server come from the shared base class, and one test edits the server's
 * data before opening the screen.
 */
package com.belronex.features.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import belronex.com.R;
import com.belronex.features.more.atmBranch.ATMBranchAdressFragment;
import com.belronex.features.more.atmBranch.ATMBranchLocationFragment;
import com.belronex.features.more.atmBranch.ATMFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AtmBranchTest extends MoreInfoTestBase {

    @Test
    public void atmCityThenLocationShowsTheAddressOnTheMap() {
        Activity more = openMore();
        menu(more, R.id.atm);
        ATMFragment cities = waitForScreen(more, ATMFragment.class);
        assertEquals(Arrays.asList("Chattogram", "Dhaka"), rows(cities, R.id.rvLocator, 2));
        // Filtering by "dha" leaves Dhaka alone in the list, so the tap goes to index 0 of a
        // one-row list.
        type(cities, R.id.searchEdittText, "dha");
        tapRow(cities, R.id.rvLocator, 1, 0);

        ATMBranchLocationFragment atms = waitForScreen(more, ATMBranchLocationFragment.class);
        assertEquals(Arrays.asList("Motijheel ATM", "Gulshan 1 ATM"), rows(atms, R.id.rvLocator, 2));
        // Index 1 of the two ATMs is Gulshan 1, whose name and address the next screen must show.
        tapRow(atms, R.id.rvLocator, 2, 1);

        ATMBranchAdressFragment address = waitForScreen(more, ATMBranchAdressFragment.class);
        // The test polls for the name before it reads the other fields.
        waitUntil("the ATM's address", () -> text(address, R.id.tv_locator_name).equals("Gulshan 1 ATM"));
        assertEquals("45 Gulshan Avenue, Gulshan 1, Dhaka 1212", text(address, R.id.tv_locator_address));
        MapView map = (MapView) view(address, R.id.mapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(new LatLng(23.7806, 90.4166), map.getMap().getMarkers().get(0).getPosition());
        // A zero tolerance means the camera zoom must be exactly 16.
        assertEquals(16f, map.getMap().getCameraPosition().zoom, 0f);
    }

    @Test
    public void searchWithoutTheCityListFindsNoCity() {
        // Removing the atms entry from the mock moreInfo data is expected to raise the
        // connection-error toast.
        server.bank().data().getAsJsonObject("moreInfo").remove("atms");
        Activity more = openMore();
        menu(more, R.id.atm);
        ATMFragment cities = waitForScreen(more, ATMFragment.class);
        waitForToast(app().getString(R.string.could_not_connect_server));
        type(cities, R.id.searchEdittText, "dha");
        list(cities, R.id.rvLocator, 0);
    }

    @Test
    public void branchWithoutAKnownPositionShowsNoMap() {
        Activity more = openMore();
        menu(more, R.id.atm);
        ATMFragment cities = waitForScreen(more, ATMFragment.class);
        // The wait below compares against this adapter, so the branch rows are asserted only after
        // the ATM list has been replaced.
        Object atmCities = list(cities, R.id.rvLocator, 2).getAdapter();
        click(cities, R.id.rb_branch_locator);
        waitUntil("the branch cities", () -> list(cities, R.id.rvLocator, 2).getAdapter() != atmCities);
        assertEquals(Arrays.asList("Dhaka", "Sylhet"), rows(cities, R.id.rvLocator, 2));
        tapRow(cities, R.id.rvLocator, 2, 1);

        ATMBranchLocationFragment branches = waitForScreen(more, ATMBranchLocationFragment.class);
        assertEquals(Arrays.asList("Zindabazar Branch"), rows(branches, R.id.rvLocator, 1));
        tapRow(branches, R.id.rvLocator, 1, 0);

        ATMBranchAdressFragment address = waitForScreen(more, ATMBranchAdressFragment.class);
        // The map is hidden and a toast announces it, while the name still shows.
        waitForToast("No map is available for this location");
        assertEquals("Zindabazar Branch", text(address, R.id.tv_locator_name));
        assertEquals(View.GONE, view(address, R.id.mapView).getVisibility());
    }
}
