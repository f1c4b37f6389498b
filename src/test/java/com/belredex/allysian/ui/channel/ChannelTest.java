package com.belredex.allysian.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Channels: the grid (all, followed, searched), a channel and its follow, a post, its like, cover and comments. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ChannelTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theGridListsAllChannelsTheFollowedOnesAndTheSearchedOnes() {
        Activity channels = phone.tab(R.id.btnTabChannel);
        assertTrue(channels instanceof ChannelActivity);
        assertNotNull(phone.find("Welcome"));
        assertNotNull(phone.find("Green tips"));

        tapIn(channels, R.id.rbFollowing);
        assertNotNull(phone.find("Welcome"));
        assertNull(phone.find("Green tips"));

        tapIn(channels, R.id.rbAll);
        ((EditText) channels.findViewById(R.id.edtSearch)).setText("tips");
        phone.settle();
        assertNotNull(phone.find("Green tips"));
        assertNull(phone.find("Welcome"));
    }

    @Test
    public void followingAChannelCountsTheFollowerAndListsItUnderFollowing() {
        Activity channels = phone.tab(R.id.btnTabChannel);
        assertTrue(phone.tapText("Green tips") instanceof ChannelDetailsActivity);
        assertNotNull(phone.find("0 followers"));
        phone.tapText("Follow");
        assertNotNull(phone.find("1 follower"));
        assertNotNull(phone.find("Unfollow"));

        phone.back();
        tapIn(channels, R.id.rbFollowing);
        assertNotNull(phone.find("Green tips"));
    }

    @Test
    public void aPaidChannelAsksForItsPriceBeforeTheSubscription() {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Seed swap");
        phone.tapText("Subscribe ($3.50)");
        assertTrue(phone.dialogShows("Subscribe to Seed swap for $3.50?"));
    }

    @Test
    public void aPostShowsItsContentAndItsLikeIsKept() {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Green tips");
        Activity post = phone.tapText("Composting 101");
        assertTrue(post instanceof ChannelPostDetailsActivity);
        assertNotNull(phone.find("Greens, browns, air and water."));
        phone.tap(R.id.btnLike);
        assertEquals("1", ((TextView) post.findViewById(R.id.tvLikedNumber)).getText().toString());

        phone.back();
        post = phone.tapText("Composting 101");
        assertEquals("1", ((TextView) post.findViewById(R.id.tvLikedNumber)).getText().toString());
        // the cover opens full screen
        assertTrue(phone.tap(R.id.layoutImage) instanceof ImageViewerActivity);
    }

    @Test
    public void aCommentOnAPostIsPostedAndListed() {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Green tips");
        phone.tapText("Composting 101");
        Activity composer = phone.tap(R.id.btnAddComment);
        ((EditText) composer.findViewById(R.id.et_comment)).setText("Nice one");
        assertTrue(phone.tap(R.id.txtPost) instanceof ChannelCommentActivity);
        assertNotNull(phone.find("1 comment"));
        assertNotNull(phone.find("Nice one"));
        // the post screen gave way to the comments
        assertTrue(phone.back() instanceof ChannelDetailsActivity);
    }

    /**
     * Taps a view of a tab's screen (the main screen's own lookup does not reach into its tabs) and
     * lets the pager finish its scroll to the page it selected, which a phone animates on drawing.
     */
    private void tapIn(Activity tab, int id) {
        tab.findViewById(id).performClick();
        ViewPager pager = tab.findViewById(R.id.vpChannelList);
        pager.scrollTo(pager.getCurrentItem() * pager.getWidth(), 0);
        phone.settle();
    }
}
