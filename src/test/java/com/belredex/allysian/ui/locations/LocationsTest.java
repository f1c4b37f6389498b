package com.belredex.allysian.ui.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/** The locations tab near the phone's last known position (Portland), a place's actions, and the favourites. */
@RunWith(AppTestRunner.class)
public class LocationsTest {

    private Phone phone;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.backend.addNavigationItem(true, "Locations", "location", null);
        main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
        ShadowLocationManager gps = shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.52);
        here.setLongitude(-122.65);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity openTab(String title) {
        for (int i = 0; i < main.getTabWidget().getTabCount(); i++) {
            TextView label = main.getTabWidget().getChildAt(i).findViewById(R.id.btnTabLocations);
            if (label != null && title.contentEquals(label.getText())) phone.tap(main.getTabWidget().getChildAt(i));
        }
        return main.getLocalActivityManager().getCurrentActivity();
    }

    private static List<String> titles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.listLocations);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtLocationTitle)).getText().toString());
        return out;
    }

    @Test
    public void theTabListsThePlacesWithinTheRadius() {
        Activity tab = openTab("Locations");
        assertTrue(tab instanceof LocationsActivity);
        assertTrue(phone.waitFor(() -> titles(tab).size() == 2));
        assertTrue(titles(tab).containsAll(List.of("Laurelhurst Park", "Green Bean Café")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutFavorites).getVisibility());
        // the place search's Cancel leaves it; it opens again from the tab
        phone.tap(tab.findViewById(R.id.locationsSearch));
        ChatSteps.searchTwice(phone, () -> {
            phone.tap(R.id.btnCancel);
            phone.tap(tab.findViewById(R.id.locationsSearch));
        }, "Laurelhurst Park, SE Cesar E Chavez Blvd, Portland, OR");
    }

    @Test
    public void aPlaceCanBeCalledOpenedAndKeptAsAFavourite() {
        Activity tab = openTab("Locations");
        assertTrue(phone.waitFor(() -> titles(tab).contains("Green Bean Café")));
        RecyclerView list = tab.findViewById(R.id.listLocations);
        for (int i = 0; i < list.getChildCount(); i++)
            if ("Green Bean Café".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.txtLocationTitle)).getText()))
                phone.tap(list.getChildAt(i));
        Activity detail = phone.current();
        assertTrue(detail instanceof LocationDetailsActivity);

        phone.tap(R.id.linkCall);
        assertEquals("+1 555 0100", phone.outside.get(phone.outside.size() - 1).intent.getData().getSchemeSpecificPart());
        phone.tap(R.id.linkWeb);
        assertEquals("https://example.com/", phone.outside.get(phone.outside.size() - 1).intent.getData().toString());
        phone.tap(R.id.imgLike);
        phone.back();

        Activity favourites = phone.tap(R.id.layoutFavorites);
        assertTrue(favourites instanceof LocationsFavoritesActivity);
        assertTrue(phone.waitFor(() -> titles(favourites).equals(List.of("Green Bean Café"))));
    }
}
