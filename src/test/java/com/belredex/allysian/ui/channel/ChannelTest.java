package com.belredex.allysian.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.services.audio.AudioPlayerService;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.pdf.PdfViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ul.helpers.imagepicker.utils.FileCache;

/**
 * Channels: the grid (all, followed, searched), a channel and its follow, a paid channel's subscription, a post, its
 * like, cover and comments, an audio post and a PDF post.
 */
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
        tapIn(channels, R.id.lnSearch);
        EditText search = channels.findViewById(R.id.edtSearch);
        assertTrue(search.isShown() && search.hasFocus());
        search.setText("tips");
        phone.settle();
        assertNotNull(phone.find("Green tips"));
        assertNull(phone.find("Welcome"));

        tapIn(channels, R.id.txtCancel);
        assertNotNull(phone.find("Search private tags"));
        assertNotNull(phone.find("Welcome"));
        assertFalse(search.isShown());
    }

    @Test
    public void followingAChannelCountsTheFollowerAndListsItUnderFollowing() {
        Activity channels = phone.tab(R.id.btnTabChannel);
        assertTrue(phone.tapText("Green tips") instanceof ChannelDetailsActivity);
        assertNotNull(phone.find("0 followers"));
        // the button lies below the cover drawn over the list
        int[] follow = new int[2], cover = new int[2];
        phone.find("Follow").getLocationOnScreen(follow);
        View image = phone.current().findViewById(R.id.layoutImage);
        image.getLocationOnScreen(cover);
        assertTrue(follow[1] >= cover[1] + image.getHeight());
        phone.tapText("Follow");
        assertNotNull(phone.find("1 follower"));
        assertNotNull(phone.find("Unfollow"));

        phone.back();
        tapIn(channels, R.id.rbFollowing);
        assertNotNull(phone.find("Green tips"));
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
    public void aCommentOnAPostIsPostedAndListedAndOneIReportStaysGone() throws Exception {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Green tips");
        String postId = phone.tapText("Composting 101").getIntent().getStringExtra("post_id");
        Activity composer = phone.tap(R.id.btnAddComment);
        ((EditText) composer.findViewById(R.id.et_comment)).setText("Nice one");
        assertTrue(phone.tap(R.id.txtPost) instanceof ChannelCommentActivity);
        assertNotNull(phone.find("1 comment"));
        assertNotNull(phone.find("Nice one"));
        // the post screen gave way to the comments
        assertTrue(phone.back() instanceof ChannelDetailsActivity);
        phone.call("bob@example.com", "secret2", "POST", "api/channels/0/posts/" + postId + "/comments", "{\"text\":\"Too long\"}");
        // the comment icon opens them, as the count beside it does
        phone.tapText("Composting 101");
        assertTrue(phone.tap(R.id.btnViewAllComments) instanceof ChannelCommentActivity);

        // Bob's comment, once I report it, stays gone after my next comment and when the comments open again
        phone.tapUnder("Too long", R.id.btn_report_cmt);
        phone.tapInDialog(R.id.tvReportContent);
        assertNull(phone.find("Too long"));
        ((EditText) phone.tap(R.id.btnAddComment).findViewById(R.id.et_comment)).setText("Thanks");
        phone.tap(R.id.txtPost);
        assertNotNull(phone.find("Thanks"));
        assertNull(phone.find("Too long"));
        phone.back();
        phone.tap(R.id.btnViewAllComments);
        assertNotNull(phone.find("Nice one"));
        assertNull(phone.find("Too long"));
    }

    @Test
    public void theAudioPostPlaysFullScreenAndGoesOnInTheMiniPlayer() {
        // the phone's player knows the file the backend serves at the address the app makes of the post's path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(phone.backend.url() + "files/posts/birdsong.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioPlayerService player = Robolectric.setupService(AudioPlayerService.class);
        shadowOf(phone.app).setComponentNameAndServiceForBindServiceForIntent(new Intent(phone.app, AudioPlayerService.class),
                new ComponentName(phone.app, AudioPlayerService.class), player.onBind(null));
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Green tips");
        phone.tapText("Birdsong walk");
        assertTrue(phone.tapText("Birdsong walk\nTwo seconds of the park") instanceof AudioFullScreenActivity);
        assertTrue(player.isAudioPlaying());

        assertTrue(phone.tap(R.id.goBack) instanceof ChannelPostDetailsActivity);
        assertTrue(phone.current().findViewById(R.id.playerbottom).isShown());
    }

    @Test
    public void thePdfPostOpensWithTheFileTheBackendServes() throws Exception {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Green tips");
        ViewGroup blocks = phone.tapText("Compost guide").findViewById(R.id.addView);
        // the post's text lies under its PDF row, each across the page
        for (int i = 0; i < blocks.getChildCount(); i++) assertTrue(blocks.getChildAt(i).getWidth() > blocks.getWidth() / 2);
        assertTrue(phone.tap(R.id.pdfclick) instanceof PdfViewActivity);
        File pdf = new File(new FileCache(phone.app).getCacheDir(), "pdf/compost-guide.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-"));
        Bitmap page = ((BitmapDrawable) ((ImageView) phone.current().findViewById(R.id.pdfview)).getDrawable()).getBitmap();
        int dark = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                dark += Color.luminance(page.getPixel(x, y)) < 0.5f ? 1 : 0;
            }
        }
        assertTrue(dark > 100);
        phone.tap(R.id.shareBtn);
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.get(phone.outside.size() - 1).intent.getAction());
        assertTrue(phone.tap(R.id.backBtn) instanceof ChannelPostDetailsActivity);
    }

    @Test
    public void aPdfTheBackendDoesNotServeIsToldAsAnError() {
        Activity viewer = phone.start(PdfViewActivity.buildIntent(phone.app, "posts/", "missing-guide.pdf"));
        assertTrue(viewer instanceof PdfViewActivity);
        assertEquals(phone.app.getString(R.string.message_error_occur), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidChannelIsSubscribedToOnceItsPriceIsConfirmed() {
        phone.tab(R.id.btnTabChannel);
        phone.tapText("Garden club");
        // a post of a channel not subscribed to asks for the subscription first
        phone.tapText("Spring plan");
        assertTrue(phone.dialogShows("Do you want to subscribe?"));
        assertTrue(phone.tapInDialog(R.id.btnCancel) instanceof ChannelDetailsActivity);
        phone.tapText("Subscribe ($2.99)");
        assertTrue(phone.dialogShows("Subscribe to Garden club for $2.99?"));
        phone.tapInDialog(R.id.btnSubscribe);
        assertTrue(phone.tapText("Spring plan") instanceof ChannelPostDetailsActivity);
    }

    /**
     * Taps a view of a tab's screen (the main screen's own lookup does not reach into its tabs) and
     * lets the pager finish its scroll to the page it selected, which a phone animates on drawing.
     */
    private void tapIn(Activity tab, int id) {
        phone.tap(tab.findViewById(id));
        ViewPager pager = tab.findViewById(R.id.vpChannelList);
        pager.scrollTo(pager.getCurrentItem() * pager.getWidth(), 0);
        phone.settle();
    }
}
