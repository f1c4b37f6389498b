package com.belredex.allysian.ui.white_label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The tenant's white-label settings: loaded at the start, kept up to date, and what the screens show from them. */
@RunWith(AppTestRunner.class)
public class WhiteLabelTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private String brandingColor() {
        return new WhiteLabelDataRepository(phone.app).getBrandingColor().toBlocking().first();
    }

    private static int background(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void theWelcomeAndLoginScreensWearTheColourSetOnTheServer() {
        phone.backend.setWhiteLabelValue("onboarding_mobile_screen_login_button_color", "#AA3300");
        Activity welcome = phone.launch();
        assertEquals(0xFFAA3300, background(welcome, R.id.btSignUp));
        assertEquals(0xFFAA3300, background(phone.tap(R.id.btLogin), R.id.btnLogin));
    }

    @Test
    public void loggingInLoadsTheTenantsSettingsAndTheUsersAdminRights() {
        phone.signIn("admin@example.com", "admin1");
        UserDBEntity me = UserDBEntity.get();
        assertTrue(me.admin_planet && me.admin_world);
        assertEquals(phone.backend.url() + "files/", new WhiteLabelDataRepository(phone.app).getTechnicalOtherCDNUrl().toBlocking().first());
        assertEquals("#2E7D32", brandingColor());
    }

    @Test
    public void aSettingChangedOnTheServerReachesTheOpenApp() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        phone.backend.setWhiteLabelValue("branding_colors_link_color", "#123456");
        Thread.sleep(1000);
        phone.settle();
        assertEquals("#123456", brandingColor());
    }

    @Test
    public void theTabsAndTheMenuAreTheOnesTheServerLists() {
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < main.getTabHost().getTabWidget().getTabCount(); i++) {
            main.getTabHost().setCurrentTab(i);
            tabs.add(main.getTabHost().getCurrentTabTag());
        }
        assertEquals("[Home, Chat, Channels, Training, Profile]", tabs.toString());
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.recyclerSecondNavigation)).getAdapter().getItemCount());
    }

    @Test
    public void theHomeScreenShowsTheActiveFeaturesInTheirOrder() {
        phone.signIn("ann@example.com", "secret1");
        List<String> keys = new ArrayList<>();
        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : new WhiteLabelDataRepository(phone.app).getHomeScreenFeature().toBlocking().first()) {
            keys.add(item.key.replace("home_screen_feature_", ""));
        }
        assertEquals("[actions, leaderboard, challengs, voting_contest, virality_contest, badges]", keys.toString());
    }
}
