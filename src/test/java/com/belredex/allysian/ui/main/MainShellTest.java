package com.belredex.allysian.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.event_bus.OtherUser;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;


/** The main shell: its top bar counter, the in-app banner and the server's live events, the side menu. */
@RunWith(AppTestRunner.class)
public class MainShellTest {

    private Phone phone;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        main = (MainActivity) phone.signIn("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private TextView counter() {
        return main.findViewById(R.id.btn_notification);
    }

    /** Ann's own wall card, as another user sees it. */
    private JsonObject annsCard(OtherUser other) {
        for (JsonElement a : other.get("api/activities").getAsJsonObject().getAsJsonArray("activity_items"))
            if (a.getAsJsonObject().get("summary").getAsString().startsWith("Ann Lee")) return a.getAsJsonObject();
        throw new AssertionError("no card of Ann");
    }

    @Test
    public void anotherUsersCommentAndLikeRaiseTheCounterAndShowBannersWithTheirBadgesThatOpenTheCard() {
        assertEquals("2", counter().getText().toString());
        OtherUser dana = new OtherUser(phone.backend, "admin@example.com", "admin1");
        JsonObject card = annsCard(dana);
        String path = "api/users/" + card.get("user").getAsString() + "/activities/" + card.get("id").getAsString();
        dana.post(path + "/comments", "{\"text\":\"Nice\"}");

        assertTrue(phone.waitFor(() -> "3".equals(counter().getText().toString())));
        View banner = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.chatNotification);
        TextView text = banner.findViewById(R.id.tvChatContent);
        ImageView badge = banner.findViewById(R.id.ivUserIcon);
        assertTrue(phone.waitFor(() -> text.getText().toString().contains("Dana Admin commented on your activity")));
        assertEquals(R.drawable.icn_pushnotification_comment, shadowOf(badge.getDrawable()).getCreatedFromResId());
        dana.post(path + "/likes", "{}");
        assertTrue(phone.waitFor(() -> text.getText().toString().contains("Dana Admin liked your activity")));
        assertEquals(R.drawable.icn_big_heart, shadowOf(badge.getDrawable()).getCreatedFromResId());
        Activity detail = phone.tap(banner.findViewById(R.id.llMessage));
        assertTrue(detail instanceof CardDetailsActivity);
    }

    @Test
    public void theChannelsTabShowsHowManyPostsAreUnseen() {
        OtherUser ann = new OtherUser(phone.backend, "ann@example.com", "secret1");
        int unseen = ann.get("api/notifications/badges").getAsJsonObject().getAsJsonObject("channels").get("text").getAsInt();
        assertTrue(unseen > 0);
        TextView badge = main.getTabWidget().findViewById(R.id.txtChannel);
        assertTrue(phone.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals(String.valueOf(unseen), badge.getText().toString());
    }

    @Test
    public void anAdminRemovingTheAccountSignsTheAppOut() {
        OtherUser dana = new OtherUser(phone.backend, "admin@example.com", "admin1");
        String annId = annsCard(dana).get("user").getAsString();
        dana.call("DELETE", "api/users/" + annId);
        assertTrue(phone.waitFor(() -> phone.current() instanceof WelcomeActivity));
    }

    @Test
    public void losingTheConnectionShowsTheBanner() {
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        phone.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAlertNoConnection).getVisibility());
    }

    @Test
    public void backClosesTheSideMenuThenAsksBeforeClosingTheApp() {
        phone.tap(R.id.btn_menu);
        phone.later(1000);
        assertTrue(main.isMenuOpen());
        phone.back();
        phone.later(1000);
        assertFalse(main.isMenuOpen());
        assertFalse(main.isFinishing());

        phone.back();
        assertTrue(phone.dialogShows(main.getString(R.string.message_exit_app_dialog)));
        phone.tapInDialog(main.getString(R.string.dialog_no_button_title));
        assertFalse(main.isFinishing());
        phone.back();
        phone.tapInDialog(main.getString(R.string.dialog_yes_button_title));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSideMenuOpensTheProfileTheNotificationCentreAndSupportMailAndLogsOut() {
        phone.tap(R.id.btn_menu);
        phone.later(1000);
        assertTrue(phone.tap(R.id.userImage) instanceof ProfileActivity);
        phone.back();
        phone.later(1000);
        assertTrue(phone.menu("Notifications") instanceof NotificationActivity);
        phone.back();

        phone.menu("Support");
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("Help with Green Life", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertTrue(phone.menu("Log out") instanceof WelcomeActivity);
    }

    /** The admin panel puts a divider before the bottom bar's tabs, or renames the Training tab. */
    private void adminEditsTheBottomBar(boolean dividerFirst, String trainingTitle) {
        JsonObject nav = phone.backend.whiteLabel("mobile_main_navigation");
        JsonArray items = new JsonArray();
        if (dividerFirst) {
            JsonObject divider = new JsonObject();
            divider.addProperty("key", "mobile_main_navigation_divider");
            divider.addProperty("value", "on");
            JsonObject linkto = new JsonObject();
            linkto.addProperty("value", "divider");
            divider.add("linkto", linkto);
            items.add(divider);
        }
        for (JsonElement item : nav.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("key").getAsString().endsWith("training")) item.getAsJsonObject().addProperty("title", trainingTitle);
            items.add(item);
        }
        nav.add("items", items);
        phone.backend.setWhiteLabel("mobile_main_navigation", nav);
    }

    private boolean trainingTabReads(String title) {
        TextView label = main.getTabWidget().findViewById(R.id.btnTabTraining);
        return label != null && title.contentEquals(label.getText());
    }

    @Test
    public void aDividerInTheBottomBarLeavesEachTabAndItsBadgeInPlace() {
        assertTrue(phone.menu("Log out") instanceof WelcomeActivity);
        adminEditsTheBottomBar(true, "Training");
        main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        assertEquals(5, main.getTabWidget().getTabCount());
        TextView badge = main.getTabWidget().findViewById(R.id.txtChannel);
        assertTrue(phone.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertTrue(phone.tab(R.id.ivTraining) instanceof TrainingActivityNew);
    }

    @Test
    public void theBottomBarFollowsTheSettingsAfterAVisitToAnotherScreen() {
        phone.tap(R.id.btn_menu);
        phone.later(1000);
        assertTrue(phone.menu("Notifications") instanceof NotificationActivity);
        phone.back();
        adminEditsTheBottomBar(false, "Lessons");
        assertTrue(phone.waitFor(() -> trainingTabReads("Lessons")));
    }

    @Test
    public void refusingTheLocationIsNotFollowedByAnotherRequest() {
        ShadowActivity.PermissionsRequest asked = shadowOf((Activity) main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // a first refusal, which Android lets the app explain
        for (String permission : asked.requestedPermissions)
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        phone.settle();
        assertSame(asked, shadowOf((Activity) main).getLastRequestedPermission());
    }
}
