package com.belredex.allysian.ui.home.contests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.HomeWallTest;
import com.belredex.allysian.ui.home.contests.appsharing.AppSharingContestActivity;
import com.belredex.allysian.ui.home.contests.badges.dashboard.BadgeDashboardActivity;
import com.belredex.allysian.ui.home.contests.badges.detail.BadgeDetailDialog;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryActivity;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeStepActivity;
import com.belredex.allysian.ui.home.contests.challenge.RedeemChallengeLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** The contests on the home tab: photo contests, challenges, app sharing and badges. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class ContestsTest {

    private Phone phone;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        home = HomeWallTest.home(phone);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private JsonObject contestOnTheBackend() throws Exception {
        return new JsonParser().parse(phone.call("bob@example.com", "secret2", "GET", "api/selfie-contests", null))
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Answers the picker that the screen started with an image from the phone's gallery. */
    private void pickFromGallery(Activity picker) {
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(phone.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Lets the phone run on until the screen shows the text (the screens load after their animations). */
    private void waitFor(View root, String text) {
        for (int i = 0; i < 10 && !texts(root).contains(text); i++) phone.later(500);
        assertTrue(texts(root), texts(root).contains(text));
    }

    private Activity openContest() {
        phone.tap(home.findViewById(R.id.llTopBar));
        Activity contest = phone.later(2000);
        assertTrue(contest instanceof VotingContestActivity);
        return contest;
    }

    @Test
    public void votingForTheLeaderOnHomeCountsTheVoteAndTappingAgainTakesItBack() throws Exception {
        ViewGroup leader = home.findViewById(R.id.llChildSelfieLeader);
        View heart = ((ViewGroup) leader.getChildAt(1)).getChildAt(0);
        View votes = ((ViewGroup) leader.getChildAt(1)).getChildAt(1);
        assertTrue("the vote count reads apart from the heart", votes.getLeft() + votes.getPaddingLeft() > heart.getRight());
        phone.tap(heart);
        assertTrue(texts(home.findViewById(R.id.llChildSelfieLeader)).contains("1 vote|"));
        assertEquals(1, contestOnTheBackend().getAsJsonObject("current_leader").get("votes").getAsInt());
        phone.tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.llChildSelfieLeader)).getChildAt(1)).getChildAt(0));
        for (int i = 0; i < 6 && contestOnTheBackend().getAsJsonObject("current_leader").get("votes").getAsInt() > 0; i++) phone.later(500);
        assertEquals(0, contestOnTheBackend().getAsJsonObject("current_leader").get("votes").getAsInt());
    }

    @Test
    public void theContestScreenShowsBobsPhotoOnItsTabsAndTellsHowToWin() {
        Activity contest = openContest();
        waitFor(contest.findViewById(R.id.fl_Content_Container), "Bob Stone|0 votes|");
        phone.tap(R.id.radio_MostRecent);
        waitFor(contest.findViewById(R.id.fl_Content_Container), "Bob Stone|0 votes|");
        android.support.v4.app.DialogFragment shown = (android.support.v4.app.DialogFragment) ((FragmentActivity) contest)
                .getSupportFragmentManager().findFragmentByTag("com.belredex.allysian.ui.dialog.VotingHowToWinDialog");
        if (shown != null) shown.dismiss();
        phone.settle();
        phone.tap(R.id.iv_Infomation);
        assertNotNull(((FragmentActivity) contest).getSupportFragmentManager().findFragmentByTag("com.belredex.allysian.ui.dialog.VotingHowToWinDialog"));
        assertTrue(phone.dialogShows(contest.getString(R.string.selfie_contest_how_to_win)));
        phone.tapInDialog(R.id.iv_Close);
        assertNull(((FragmentActivity) contest).getSupportFragmentManager().findFragmentByTag("com.belredex.allysian.ui.dialog.VotingHowToWinDialog"));
    }

    @Test
    public void aPhotoFromTheGalleryJoinsTheContest() throws Exception {
        Activity contest = openContest();
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA);
        phone.tap(R.id.btn_UpLoad);
        Activity picker = phone.tapInDialog(R.id.tv_choose_photo_library);
        pickFromGallery(picker);
        phone.later(2000);
        assertEquals(2, new JsonParser().parse(phone.call("bob@example.com", "secret2", "GET",
                "api/selfie-contests/" + contestOnTheBackend().get("id").getAsString() + "/photos/recent", null)).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void theChallengesCardShowsTheCurrentChallengeAndItsSteps() {
        assertEquals("Spring challenge", ((TextView) home.findViewById(R.id.txt_scavenger_hunt_title)).getText().toString());
        View challenge = ((ViewGroup) home.findViewById(R.id.contentUiRecyclerView)).getChildAt(0);
        assertEquals("Green week|0 of 3 steps done|A tote bag|", texts(challenge).replaceAll("^.*?(Green)", "$1"));
        Activity steps = phone.tap(challenge);
        assertTrue(steps instanceof ChallengeCategoryActivity);
        waitFor(steps.getWindow().getDecorView(), "Recycle a bag");
        List<String> names = new ArrayList<>();
        RecyclerView list = steps.findViewById(R.id.contentUiRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_scavenger_hunt_name_details);
            if (name != null) names.add(name.getText().toString());
        }
        assertEquals(List.of("Plant a seed", "Walk to work", "Recycle a bag"), names);
    }

    @Test
    public void theAppSharingContestOpensWithItsLeaderboard() throws Exception {
        phone.tap(home.findViewById(R.id.btnShare));
        Activity sharing = phone.later(2000);
        assertTrue(sharing instanceof AppSharingContestActivity);
        assertTrue(texts(sharing.getWindow().getDecorView()), texts(sharing.getWindow().getDecorView()).contains("Invite friends"));

        // sharing sends a link that names Ann as the referrer, and the share is counted on return
        phone.tap(R.id.btnShare);
        ShadowActivity.IntentForResult chooser = phone.outside.get(phone.outside.size() - 1);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("refer_id=" + UserDBEntity.get().user_id));
        shadowOf(sharing).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        phone.settle();
        assertTrue(phone.call("ann@example.com", "secret1", "GET", "api/users/me", null).contains("\"shares\":\"1\""));
    }

    private String badgeDialogOn(Activity screen) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof BadgeDetailDialog) return texts(((BadgeDetailDialog) f).getDialog().getWindow().getDecorView());
        return null;
    }

    @Test
    public void aBadgeOnHomeShowsItsDetailAndTheBadgeDashboardListsItsSection() {
        phone.tap(home.findViewById(R.id.ln_Container));
        assertEquals("First steps|achievement|Complete one action.|0/1|", badgeDialogOn(home));
        // a section with more badges than the card shows links here; the seed's sections are short
        Navigator.navigateToBadgeDashboard(home, 1, "0");
        Activity dashboard = phone.settle();
        assertTrue(dashboard instanceof BadgeDashboardActivity);
        waitFor(dashboard.getWindow().getDecorView(), "Graduate");
    }

    @Test
    public void completingAnActionWinsTheFirstBadge() {
        phone.tap(((ViewGroup) home.findViewById(R.id.item_action_dashboard_button_1)).findViewById(R.id.ivBackgroundDashBoard_1));
        android.support.v4.app.DialogFragment dashboard = (android.support.v4.app.DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("122");
        phone.tap(((RecyclerView) dashboard.getDialog().findViewById(R.id.recyclerDashboard)).getChildAt(0));
        phone.tap(dashboard.getDialog().findViewById(R.id.btApply));
        phone.back();
        assertEquals("First steps|achievement|Complete one action.|Earned|", badgeDialogOn(home));
    }

    private View stepRow(Activity steps, String title) {
        RecyclerView list = steps.findViewById(R.id.contentUiRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_scavenger_hunt_name_details);
            if (name != null && title.equals(name.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no step " + title);
    }

    private JsonObject challengeOnTheBackend() throws Exception {
        return new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", "api/challenge-categories/current", null))
                .getAsJsonObject().getAsJsonArray("challenges").get(0).getAsJsonObject();
    }

    private Activity openChallenge() {
        Activity steps = phone.tap(((ViewGroup) home.findViewById(R.id.contentUiRecyclerView)).getChildAt(0));
        waitFor(steps.getWindow().getDecorView(), "Recycle a bag");
        return steps;
    }

    @Test
    public void aPhotoForASelfieStepCompletesTheStep() throws Exception {
        Activity steps = openChallenge();
        phone.tap(stepRow(steps, "Plant a seed").findViewById(R.id.fl_action_step_border_layout));
        pickFromGallery(phone.tapInDialog(R.id.tv_choose_photo_library));
        phone.later(1000);
        assertEquals(1, challengeOnTheBackend().get("completed_steps").getAsInt());
        assertEquals("Plant a seed|10 points|Use promo|", texts(stepRow(steps, "Plant a seed")));
    }

    @Test
    public void aCompletedStepsClaimOpensItsRewardWhichRedeemsForItsCode() throws Exception {
        String current = new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", "api/challenge-categories/current", null)).getAsJsonObject().get("id").getAsString();
        String challenge = "api/challenge-categories/" + current + "/challenges/" + challengeOnTheBackend().get("id").getAsString();
        String step = new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", challenge + "/steps", null))
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsString();
        phone.call("ann@example.com", "secret1", "POST", challenge + "/steps/" + step + "/complete", "{}");
        openChallenge();
        phone.tapText("Claim");
        assertTrue(phone.dialogShows("Plant a seed"));
        phone.tapText("Redeem");
        phone.tapInDialog(R.id.btnSubscribe);
        String code = new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", challenge + "/steps", null))
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject().get("promo_code").getAsString();
        assertNotNull(phone.find(code));
        phone.later(RedeemChallengeLayout.TIME_HIDE_PROMO_CODE);
        assertNotNull(phone.find("USED"));
    }

    @Test
    @Config(instrumentedPackages = "com.belredex.allysian.utils.DateUtils")
    public void aCompletedChallengeIsRedeemedForAPromoCode() throws Exception {
        // DateUtils reads the phone's clock, set to now here, so phone.later runs it on as it runs the screen's timers
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        JsonObject current = new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", "api/challenge-categories/current", null)).getAsJsonObject();
        String challenge = "api/challenge-categories/" + current.get("id").getAsString() + "/challenges/" + challengeOnTheBackend().get("id").getAsString();
        // the steps are done elsewhere (the action steps have nothing to tap in the app)
        for (com.google.gson.JsonElement step : new JsonParser().parse(phone.call("ann@example.com", "secret1", "GET", challenge + "/steps", null))
                .getAsJsonObject().getAsJsonArray("results"))
            phone.call("ann@example.com", "secret1", "POST", challenge + "/steps/" + step.getAsJsonObject().get("id").getAsString() + "/complete", "{}");
        ((HomeActivity) home).onRefresh();
        phone.settle();
        Activity steps = openChallenge();
        phone.tap(R.id.btnRedeem);
        phone.tapInDialog(R.id.btnSubscribe);
        // the backend stamped the redemption by the real clock, which ran on while the screens settled
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        String code = challengeOnTheBackend().get("promo_code").getAsString();
        assertEquals(code, ((TextView) steps.findViewById(R.id.tvCodeRedeem)).getText().toString());
        assertTrue(steps.findViewById(R.id.tvCodeRedeem).isShown());
        phone.later(RedeemChallengeLayout.TIME_HIDE_PROMO_CODE);
        assertNotNull(phone.find("USED"));
        // opened again after a refresh, the challenge redeemed five minutes ago still shows its ring
        phone.back();
        ((HomeActivity) home).onRefresh();
        phone.settle();
        openChallenge();
        assertNotNull(phone.find("USED"));
    }

    @Test
    public void theChallengesListShowsTheChallengesAlreadyLoadedOnHome() {
        Activity list = phone.start(new Intent(home, ChallengeCategoryActivity.class));
        waitFor(list.getWindow().getDecorView(), "Green week|0 of 3 steps done|A tote bag|");
    }

    @Test
    public void theChallengesListClosesWhenTheBrandingColourCannotBeRead() {
        Activity below = phone.current();
        FileUtils.deleteKeyPreference(phone.app, "white_label_setting_server");
        phone.start(new Intent(home, ChallengeCategoryActivity.class));
        assertSame(below, phone.back());
    }

    @Test
    public void theNewestPhotoChoiceAsksForTheStoragePermissionBeforeReadingThePhotos() throws Exception {
        openChallenge();
        Activity steps = phone.start(new Intent(home, ChallengeStepActivity.class).putExtra("challenge_id", challengeOnTheBackend().get("id").getAsString()));
        waitFor(steps.getWindow().getDecorView(), "Recycle a bag");
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), permissionsAskedForTheNewestPhoto(steps));
    }

    @Test
    public void theNewestPhotoChoiceOnAChallengeOpenedFromHomeAsksForTheStoragePermissionBeforeReadingThePhotos() throws Exception {
        Activity steps = openChallenge();
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), permissionsAskedForTheNewestPhoto(steps));
    }

    /** Chooses the newest photo for the first step with the storage permission denied; returns what the screen asked for. */
    private List<String> permissionsAskedForTheNewestPhoto(Activity steps) {
        shadowOf(phone.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        phone.tap(stepRow(steps, "Plant a seed").findViewById(R.id.fl_action_step_border_layout));
        phone.tapInDialog(R.id.tv_use_last_photo);
        return List.of(shadowOf(steps).getLastRequestedPermission().requestedPermissions);
    }
}
