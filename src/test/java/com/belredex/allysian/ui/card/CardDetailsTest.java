package com.belredex.allysian.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.HomeWallTest;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A card's detail screen, its comments and the comment editor. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class CardDetailsTest {

    private Phone phone;
    private Activity home;
    private String activityId;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        home = HomeWallTest.home(phone);
        View card = HomeWallTest.card(home, HomeWallTest.JOINED);
        activityId = ((ActivityViewHolder) ((RecyclerView) home.findViewById(R.id.rvActions)).getChildViewHolder(card)).activityItem.activityId;
        // a long thread: the detail shows the newest comments (more as its list scrolls) and links to all of them
        for (int i = 1; i <= 20; i++) {
            phone.call("bob@example.com", "secret2", "POST", "api/users/0/activities/" + activityId + "/comments", "{\"text\":\"Tip " + i + "\"}");
            Thread.sleep(2); // the app orders comments by their time to the millisecond: each tip comes a moment after the last
        }
        phone.settle();
        phone.tap(HomeWallTest.card(home, HomeWallTest.JOINED).findViewById(R.id.rlCommentCount));
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** The comment texts a list shows, top first. */
    private static List<String> comments(View list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_comment_content)).getText().toString());
        return out;
    }

    private String commentsOnTheBackend() throws Exception {
        return phone.call("bob@example.com", "secret2", "GET", "api/users/0/activities/" + activityId + "/comments", null);
    }

    @Test
    public void aCommentPostedOnTheCardShowsInItsDetailAndInAllItsComments() throws Exception {
        Activity detail = phone.settle();
        assertTrue(detail instanceof CardDetailsActivity);
        assertEquals("1 likes", ((TextView) detail.findViewById(R.id.card_detail_like_count)).getText().toString());
        // the card's picture, not one shrunk to the 1x1 placeholder
        assertTrue(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.card_detail_cover)).getDrawable()).getBitmap().getWidth() > 1);
        ((EditText) detail.findViewById(R.id.card_detail_new_comment)).setText("Thanks Bob!");
        phone.tap(R.id.btnPostComment);
        assertEquals(List.of("Thanks Bob!", "Tip 20"), comments(detail.findViewById(R.id.card_detail_rv_comments)).subList(0, 2));
        assertTrue(commentsOnTheBackend().contains("Thanks Bob!"));
        Activity all = phone.tap(R.id.card_detail_more_comments);
        assertTrue(all instanceof CommentsActivity);
        assertEquals(List.of("Thanks Bob!", "Tip 20"), comments(all.findViewById(R.id.comments_rv_comments)).subList(0, 2));
    }

    @Test
    public void editingMyCommentChangesItForEveryone() throws Exception {
        Activity detail = phone.settle();
        ((EditText) detail.findViewById(R.id.card_detail_new_comment)).setText("Thanks Bob!");
        phone.tap(R.id.btnPostComment);
        Activity all = phone.tap(R.id.card_detail_more_comments);
        RecyclerView list = all.findViewById(R.id.comments_rv_comments);
        Activity editor = phone.tapUnder("Thanks Bob!", R.id.btn_edit_cmt);
        assertTrue(editor instanceof PostCommentActivity);
        ((EditText) editor.findViewById(R.id.et_comment)).setText("Thanks a lot, Bob!");
        phone.tap(R.id.txtPost);
        assertEquals(List.of("Thanks a lot, Bob!", "Tip 20"), comments(phone.current().findViewById(R.id.comments_rv_comments)).subList(0, 2));
        assertTrue(commentsOnTheBackend().contains("Thanks a lot, Bob!"));
    }

    @Test
    public void reportingAnotherMembersCommentHidesItAloneAndReportingTheCardFromItsFlagTakesItOffTheWall() throws Exception {
        phone.back();
        View garden = HomeWallTest.card(home, HomeWallTest.GARDEN);
        String gardenId = ((ActivityViewHolder) ((RecyclerView) home.findViewById(R.id.rvActions)).getChildViewHolder(garden)).activityItem.activityId;
        phone.call("bob@example.com", "secret2", "POST", "api/users/0/activities/" + gardenId + "/comments", "{\"text\":\"Too long\"}");
        Activity detail = phone.tap(garden.findViewById(R.id.rlCommentCount));
        // Bob's comment, once I report it, stays gone after my next comment and when the card opens again; the card stays
        phone.tapUnder("Too long", R.id.btn_report_cmt);
        phone.tapInDialog(R.id.tvReportContent);
        phone.tapInDialog(R.id.layout_report_content_success);
        phone.type(R.id.card_detail_new_comment, "Thanks");
        phone.tap(R.id.btnPostComment);
        assertEquals(List.of("Thanks"), comments(detail.findViewById(R.id.card_detail_rv_comments)));
        phone.back();
        ((HomeActivity) home).onRefresh();
        phone.settle();
        detail = phone.tap(HomeWallTest.card(home, HomeWallTest.GARDEN).findViewById(R.id.rlCommentCount));
        assertEquals(List.of("Thanks"), comments(detail.findViewById(R.id.card_detail_rv_comments)));

        phone.tap(R.id.card_detail_action_flag);
        phone.tapInDialog(R.id.tvReportContent);
        assertFalse(phone.tapInDialog(R.id.layout_report_content_success) instanceof CardDetailsActivity);
        ((HomeActivity) home).onRefresh();
        phone.settle();
        assertFalse(HomeWallTest.summaries(home).contains(HomeWallTest.GARDEN));
    }

    @Test
    public void aCommentItsAuthorDeletesLeavesTheOpenDetail() throws Exception {
        phone.settle();
        String id = new JsonParser().parse(phone.call("bob@example.com", "secret2", "POST", "api/users/0/activities/" + activityId + "/comments", "{\"text\":\"Oops\"}")).getAsJsonObject().get("id").getAsString();
        phone.settle();
        assertTrue(phone.shows("Oops"));
        phone.call("bob@example.com", "secret2", "DELETE", "api/comments/activity/" + activityId + "/" + id, null);
        phone.settle();
        assertFalse(phone.shows("Oops"));
    }

    @Test
    public void anAdminDeletesAMembersCommentFromItsFlagAndTheCardStays() throws Exception {
        phone.back();
        phone.menu("Log out");
        Activity wall = ((MainActivity) phone.signIn("admin@example.com", "admin1")).getLocalActivityManager().getCurrentActivity();
        View garden = HomeWallTest.card(wall, HomeWallTest.GARDEN);
        String gardenId = ((ActivityViewHolder) ((RecyclerView) wall.findViewById(R.id.rvActions)).getChildViewHolder(garden)).activityItem.activityId;
        phone.call("bob@example.com", "secret2", "POST", "api/users/0/activities/" + gardenId + "/comments", "{\"text\":\"Too long\"}");
        phone.tap(garden.findViewById(R.id.rlCommentCount));
        phone.tapUnder("Too long", R.id.btn_report_cmt);
        assertTrue(phone.tapInDialog(R.id.tvDeleteContent) instanceof CardDetailsActivity);
        assertFalse(phone.shows("Too long"));
        assertFalse(phone.call("bob@example.com", "secret2", "GET", "api/users/0/activities/" + gardenId + "/comments", null).contains("Too long"));
        phone.back();
        ((HomeActivity) wall).onRefresh();
        phone.settle();
        assertTrue(HomeWallTest.summaries(wall).contains(HomeWallTest.GARDEN));
    }
}
