package com.belredex.allysian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.utils.imagepicker.MediaPickerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** The actions dashboard at the top of the home tab, its buttons, and the market widget. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class HomeDashboardTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private void tapButton(Activity home, int button) {
        phone.tap(((ViewGroup) home.findViewById(button)).findViewById(R.id.ivBackgroundDashBoard_1));
    }

    private JsonElement asAnn(String method, String path) throws Exception {
        return new JsonParser().parse(phone.call("ann@example.com", "secret1", method, path, null));
    }

    @Test
    public void tickingAnActionPostsItsCardAndOpensIt() {
        Activity home = HomeWallTest.home(phone);
        tapButton(home, R.id.item_action_dashboard_button_1);
        phone.settle();
        DialogFragment dashboard = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("122");
        RecyclerView actions = dashboard.getDialog().findViewById(R.id.recyclerDashboard);
        assertEquals("Walk 30 minutes", ((TextView) actions.getChildAt(0).findViewById(R.id.txtDashboard)).getText().toString());
        phone.tap(actions.getChildAt(0));
        Activity detail = phone.tap(dashboard.getDialog().findViewById(R.id.btApply));
        assertTrue(detail instanceof CardDetailsActivity);
        assertTrue(((TextView) detail.findViewById(R.id.card_detail_summary)).getText().toString().startsWith("Ann Lee completed Walk 30 minutes"));
        phone.back();
        assertEquals("Ann Lee completed Walk 30 minutes", HomeWallTest.summaries(home).get(0));
    }

    @Test
    public void pickingAPhotoActionInItsDashboardAsksForThatTaskType() throws Exception {
        String me = asAnn("GET", "api/users/me").getAsJsonObject().get("user_id").getAsString();
        JsonObject community = null;
        for (JsonElement category : asAnn("GET", "api/users/" + me + "/tasks").getAsJsonObject().getAsJsonArray("categories")) {
            if ("social".equals(category.getAsJsonObject().get("group").getAsString())) community = category.getAsJsonObject();
        }
        JsonObject button = phone.backend.whiteLabel("actions_dashboard_buttons_1");
        button.getAsJsonObject("linkto_data").addProperty("value", community.get("id").getAsInt());
        phone.backend.setWhiteLabel("actions_dashboard_buttons_1", button);
        Activity home = HomeWallTest.home(phone);
        tapButton(home, R.id.item_action_dashboard_button_1);
        phone.settle();
        DialogFragment dashboard = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(community.get("id").getAsString());
        RecyclerView actions = dashboard.getDialog().findViewById(R.id.recyclerDashboard);
        assertEquals("Share a selfie", ((TextView) actions.getChildAt(1).findViewById(R.id.txtDashboard)).getText().toString());
        ActionsDashboardFragment.taskTypeResponse = null;
        phone.tap(actions.getChildAt(1));
        phone.settle();
        int selfie = community.getAsJsonArray("tasks").get(1).getAsJsonObject().get("id").getAsInt();
        assertEquals(selfie, ActionsDashboardFragment.taskTypeResponse.id);
        phone.tap(dashboard.getDialog().findViewById(R.id.imgCloseDialog));
    }

    @Test
    public void theButtonsShowWithARowPaddingButNoAlignmentAndAnEmptyTextColour() {
        JsonObject alignment = phone.backend.whiteLabel("actions_action_dashboard_button_alignment");
        alignment.add("value", com.google.gson.JsonNull.INSTANCE);
        phone.backend.setWhiteLabel("actions_action_dashboard_button_alignment", alignment);
        phone.backend.setWhiteLabelValue("actions_action_dashboard_button_mobile_text_color", "");
        Activity home = HomeWallTest.home(phone);
        ViewGroup button = home.findViewById(R.id.item_action_dashboard_button_1);
        assertEquals("Walk", ((TextView) button.findViewById(R.id.txtDashboard_1)).getText().toString());
    }

    @Test
    public void aSelfieChosenFromTheGalleryIsUploadedAsANewCard() throws Exception {
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        tapButton(home, R.id.item_action_dashboard_button_2);
        phone.settle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Choose from gallery", choices.getAdapter().getItem(3));
        choices.performItemClick(null, 3, 3);
        Activity picker = phone.settle();
        assertTrue(picker instanceof MediaPickerActivity);
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(phone.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // the phone's gallery answers the picker with the picked image
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(phone.settle() instanceof CardDetailsActivity);
        Intent upload = shadowOf(phone.app).getNextStartedService();
        assertEquals(PostSelfieService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(PostSelfieService.class, upload).create().startCommand(0, 1);
        phone.settle();
        JsonObject top = asAnn("GET", "api/activities").getAsJsonObject().getAsJsonArray("activity_items").get(0).getAsJsonObject();
        assertEquals("Ann Lee completed Share a selfie", top.get("summary").getAsString());
        assertTrue(top.has("image_name"));
    }

    @Test
    public void theLearnAndChatButtonsSwitchToTheirTabs() {
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        tapButton(home, R.id.item_action_dashboard_button_3);
        phone.settle();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TrainingActivityNew);
        main.tabHost.setCurrentTab(0);
        tapButton(home, R.id.item_action_dashboard_button_4);
        phone.settle();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MainChatActivity);
    }

    @Test
    public void sharingTheAppFromADashboardButtonCountsTheShare() throws Exception {
        JsonObject button = phone.backend.whiteLabel("actions_dashboard_buttons_4");
        button.getAsJsonObject("linkto").addProperty("value", "share_the_app");
        phone.backend.setWhiteLabel("actions_dashboard_buttons_4", button);
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        tapButton(main.getLocalActivityManager().getCurrentActivity(), R.id.item_action_dashboard_button_4);
        phone.settle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("More Options", options.getAdapter().getItem(1));
        options.performItemClick(null, 1, 1);
        phone.settle();
        assertEquals("1", asAnn("GET", "api/users/me").getAsJsonObject().get("shares").getAsString());
    }

    @Test
    public void theMarketWidgetListsTheCoinPrices() {
        JsonObject features = phone.backend.whiteLabel("home_screen_feature");
        for (JsonElement item : features.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("key").getAsString().endsWith("widget")) {
                item.getAsJsonObject().addProperty("value", "on");
                item.getAsJsonObject().addProperty("active", true);
            }
        }
        phone.backend.setWhiteLabel("home_screen_feature", features);
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        View widget = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.rvActions);
        StringBuilder shown = new StringBuilder();
        collect(widget, shown);
        assertTrue(shown.toString(), shown.toString().contains("Green token"));
        assertTrue(shown.toString(), shown.toString().contains("Leaf credit"));
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static byte[] png() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
