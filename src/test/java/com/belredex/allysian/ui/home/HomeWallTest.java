package com.belredex.allysian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home wall: its cards, likes, reports, deletes and live updates. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class HomeWallTest {

    public static final String GARDEN = "Bob Stone joined Best garden";
    public static final String JOINED = "Ann Lee joined Green Life";
    public static final String HELPED = "Bob Stone completed Help a neighbour";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Signs Ann in and returns the home tab. */
    public static Activity home(Phone phone) {
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        return main.getLocalActivityManager().getCurrentActivity();
    }

    public static List<String> summaries(Activity home) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = home.findViewById(R.id.rvActions);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof ActivityViewHolder) {
                out.add(((TextView) h.itemView.findViewById(R.id.activity_card_summary_text_view)).getText().toString().replaceAll(" \\d+ seconds? ago$", ""));
            }
        }
        return out;
    }

    /** The card on the wall whose summary starts with the text. */
    public static View card(Activity home, String summary) {
        RecyclerView rv = home.findViewById(R.id.rvActions);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof ActivityViewHolder && summary.equals(((ActivityViewHolder) h).activityItem.summary)) return h.itemView;
        }
        throw new AssertionError("no card " + summary + " in " + summaries(home));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonElement asBob(String method, String path, String json) throws Exception {
        return new JsonParser().parse(phone.call("bob@example.com", "secret2", method, path, json));
    }

    @Test
    public void theWallShowsTheNewestCardsFirstWithTheirLikesAndComments() {
        Activity home = home(phone);
        assertEquals(List.of(GARDEN, JOINED, HELPED), summaries(home));
        View joined = card(home, JOINED);
        assertEquals("1 likes", text(joined, R.id.txtLikesCount));
        assertEquals("Welcome, Ann!", text(joined, R.id.commentCaptionText));
    }

    @Test
    public void likingACardCountsItListsMeAmongTheLikersAndTappingAgainTakesItBack() {
        Activity home = home(phone);
        phone.tap(card(home, HELPED).findViewById(R.id.cbxLikeCount));
        assertEquals("1 likes", text(card(home, HELPED), R.id.txtLikesCount));
        Activity likers = phone.tap(card(home, HELPED).findViewById(R.id.txtLikesCount));
        assertTrue(likers instanceof LikerActivity);
        assertEquals("Ann Lee", text(likers.getWindow().getDecorView(), R.id.txtName));
        phone.back();
        phone.tap(card(home, HELPED).findViewById(R.id.cbxLikeCount));
        assertEquals("0 likes", text(card(home, HELPED), R.id.txtLikesCount));
    }

    @Test
    public void aReportedPhotoCardLeavesTheWallAndStaysHiddenAfterARefresh() {
        Activity home = home(phone);
        phone.tap(card(home, GARDEN).findViewById(R.id.ivReportButton));
        phone.tapInDialog(R.id.tvReportContent);
        assertFalse(summaries(home).contains(GARDEN));
        ((HomeActivity) home).onRefresh();
        phone.settle();
        assertEquals(List.of(JOINED, HELPED), summaries(home));
    }

    @Test
    public void deletingMyOwnCardRemovesItForEveryone() throws Exception {
        Activity home = home(phone);
        phone.tap(card(home, JOINED).findViewById(R.id.ivReportButton));
        phone.tapInDialog(R.id.tvDeleteContent);
        assertEquals(List.of(GARDEN, HELPED), summaries(home));
        assertFalse(asBob("GET", "api/activities", null).toString().contains(JOINED));
    }

    @Test
    public void aCardThatBobPostsAppearsOnTopWithoutARefresh() throws Exception {
        Activity home = home(phone);
        String bob = asBob("GET", "api/users/me", null).getAsJsonObject().get("user_id").getAsString();
        String water = null;
        for (JsonElement c : asBob("GET", "api/users/" + bob + "/tasks", null).getAsJsonObject().getAsJsonArray("categories"))
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tasks"))
                if ("Drink water".equals(t.getAsJsonObject().get("title").getAsString())) water = t.getAsJsonObject().get("id").getAsString();
        asBob("POST", "api/users/" + bob + "/tasks", "{\"tasks\":[\"" + water + "\"]}");
        phone.settle();
        assertEquals("Bob Stone completed Drink water", summaries(home).get(0));
    }

    @Test
    public void filteringTheWallByATagShowsOnlyItsHoldersCardsAndTappingAgainShowsAll() {
        Activity home = home(phone);
        Activity tags = phone.tap(home.findViewById(R.id.tv_recognition_wall_filter));
        assertTrue(tags instanceof SelectingTagsActivity);
        phone.tap(R.id.rbLocation);
        View flow = tags.findViewById(R.id.layoutFlow);
        phone.waitFor(() -> ChatSteps.find(flow, "Portland") != null);
        // Portland is Ann's and Dana's, and Dana is none of Ann's contacts: the wall's filter counts every holder
        ChatSteps.tapText(phone, flow, "Portland");
        assertEquals("1", ChatSteps.text(tags.getWindow().getDecorView(), R.id.tvNumOfUsers));
        Activity holders = phone.tap(R.id.tvNumOfUsers);
        assertTrue(holders instanceof ListParticipantOfTagActivity);
        assertEquals(List.of("Dana Admin"), ChatSteps.names(holders, R.id.rvParts, R.id.tvName));
        phone.back();
        phone.tap(R.id.tvApply);
        assertEquals(List.of(JOINED), summaries(home));
        phone.tap(home.findViewById(R.id.tv_recognition_wall_filter));
        assertEquals(List.of(GARDEN, JOINED, HELPED), summaries(home));
        // back from the tag picker with its result, a pull to refresh still ends its spinner
        assertFalse(pullToRefresh(home).isRefreshing());
    }

    /** Pulls the wall down as a finger does, and returns the spinner once the screen settles. */
    private SwipeRefreshLayout pullToRefresh(Activity home) {
        SwipeRefreshLayout pull = home.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        ((HomeActivity) home).onRefresh();
        phone.settle();
        return pull;
    }

    @Test
    public void pullingTheWallToRefreshWhileOfflineEndsTheSpinner() {
        Activity home = home(phone);
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(pullToRefresh(home).isRefreshing());
    }

    @Test
    public void aLessonCardOpensItsLessonWhenItIsPublished() throws Exception {
        Activity home = home(phone);
        String lesson = asBob("GET", "api/trainings/next-open-lesson", null).getAsJsonObject().get("id").getAsString();
        asBob("POST", "api/users/0/task-activities", "{\"tasks\":[],\"data\":{\"post_id\":\"" + lesson + "\"}}");
        phone.settle();
        assertTrue(phone.tap(card(home, "Bob Stone completed Meet the community").findViewById(R.id.activity_card_summary_text_view)) instanceof TrainingPostDetailActivity);
    }
}
