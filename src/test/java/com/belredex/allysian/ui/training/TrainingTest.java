package com.belredex.allysian.ui.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.training.comment.TrainingCommentActivity;
import com.belredex.allysian.ui.training.details.TrainingDetailsActivity;
import com.belredex.allysian.ui.training.post.CongratulationActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Training: levels as tabs, their tiers, the lessons of a tier, a lesson, its comments, the next lesson. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TrainingTest {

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
    public void levelsListTheirTiersOrTheirOnlyTiersLessonsAndALockedLessonSaysWhy() {
        assertTrue(phone.tab(R.id.btnTabTraining) instanceof TrainingActivityNew);
        // Basics has two tiers, listed as tiers; Advanced has one, whose lessons are listed at once
        assertNotNull(phone.find("Orientation"));
        openAdvanced();
        assertNotNull(phone.find("Leading a group"));
        phone.tapText("Basics");
        settlePager();

        assertTrue(phone.tapText("Safety") instanceof TrainingDetailsActivity);
        assertNotNull(phone.find("Safe gatherings"));
        // the tier is sequential: the second lesson opens once the first is completed
        assertTrue(phone.tapText("First aid basics") instanceof TrainingDetailsActivity);
        assertNotNull(phone.find("This item is available for Safety members only."));
    }

    @Test
    public void trainingOpenedOfflineEndsItsSpinner() {
        shadowOf((ConnectivityManager) phone.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity training = phone.tab(R.id.btnTabTraining);
        assertEquals(View.GONE, training.findViewById(R.id.training_loading).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLessonReadToItsEndIsCompletedAndCongratulatedAndItsLikeCounts() {
        openAdvanced();
        TrainingPostDetailActivity lesson = (TrainingPostDetailActivity) phone.tapText("Leading a group");
        phone.tap(R.id.btnLike);
        readToTheEnd(lesson);

        assertTrue(phone.back() instanceof CongratulationActivity);
        assertNotNull(phone.find("Congratulations! You completed this lesson."));
        phone.tap(R.id.btnClose);
        openAdvanced();
        lesson = (TrainingPostDetailActivity) phone.tapText("Leading a group");
        assertEquals("1", ((TextView) lesson.findViewById(R.id.tvLikedNumber)).getText().toString());
        // a completed lesson does not congratulate again
        assertTrue(phone.back() instanceof com.belredex.allysian.ui.main.MainActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLessonsHeaderShrinksAsItsPageScrolls() {
        openAdvanced();
        TrainingPostDetailActivity lesson = (TrainingPostDetailActivity) phone.tapText("Leading a group");
        View header = lesson.findViewById(R.id.layoutImage);
        int height = header.getHeight();
        readToTheEnd(lesson);
        assertTrue(header.getLayoutParams().height > 0 && header.getLayoutParams().height < height);
    }

    @Test
    public void aSharedLessonSendsItsTitleAndLink() {
        openAdvanced();
        phone.tapText("Leading a group");
        phone.tap(R.id.btnShare);
        Intent chooser = phone.outside.get(phone.outside.size() - 1).intent;
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Leading a group") && text.contains("https://app.link.example/"));
    }

    @Test
    public void aCommentOnALessonIsPostedAndListedButAnEmptyOneIsNotAndOneIReportStaysGone() throws Exception {
        openAdvanced();
        String lessonId = phone.tapText("Leading a group").getIntent().getStringExtra("post_id");
        EditText box = phone.tap(R.id.btnAddComment).findViewById(R.id.et_comment);
        box.setText("   ");
        phone.tap(R.id.txtPost);
        assertNotNull(phone.find("Please write a comment"));

        box.setText("Good lesson");
        assertTrue(phone.tap(R.id.txtPost) instanceof TrainingCommentActivity);
        assertNotNull(phone.find("1 comment"));
        assertNotNull(phone.find("Good lesson"));
        assertTrue(phone.back() instanceof TrainingPostDetailActivity);
        assertEquals("1", ((TextView) phone.current().findViewById(R.id.tvCommentNumber)).getText().toString());
        phone.call("bob@example.com", "secret2", "POST", "api/trainings/0/users/0/posts/" + lessonId + "/comments", "{\"text\":\"Too long\"}");
        // the comment icon opens the comments, as the count beside it does
        assertTrue(phone.tap(R.id.btnViewAllComments) instanceof TrainingCommentActivity);

        // Bob's comment, once I report it, stays gone after my next comment and when the comments open again
        phone.tapUnder("Too long", R.id.btn_report_cmt);
        phone.tapInDialog(R.id.tvReportContent);
        phone.tapInDialog(R.id.layout_report_content_success);
        ((EditText) phone.tap(R.id.btnAddComment).findViewById(R.id.et_comment)).setText("Thanks");
        phone.tap(R.id.txtPost);
        assertNotNull(phone.find("Thanks"));
        assertNull(phone.find("Too long"));
        phone.back();
        phone.tap(R.id.btnViewAllComments);
        assertNotNull(phone.find("Good lesson"));
        assertNull(phone.find("Too long"));
    }

    /** Scrolls the lesson's page to its end, as a finger does: it only scrolls when the page runs past the screen. */
    private void readToTheEnd(TrainingPostDetailActivity lesson) {
        ScrollView page = lesson.findViewById(R.id.scrollMain);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(page.getScrollY() > 0);
        // a phone's next frame tells the scroll listeners; Robolectric draws no frames
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        phone.settle();
    }

    /**
     * Opens the training tab on its "Advanced" level, letting the pager finish the scroll to it,
     * which a phone animates on drawing.
     */
    private void openAdvanced() {
        if (!(phone.tab(R.id.btnTabTraining) instanceof TrainingActivityNew)) throw new AssertionError("no training tab");
        phone.tapText("Advanced");
        settlePager();
    }

    private void settlePager() {
        ViewPager pager = ((TabActivity) phone.current()).getLocalActivityManager().getCurrentActivity().findViewById(R.id.vpTraining);
        pager.scrollTo(pager.getCurrentItem() * pager.getWidth(), 0);
        phone.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachLessonReadToItsEndCompletesAndNextLessonMovesOn() {
        TrainingPostDetailActivity lesson = (TrainingPostDetailActivity) phone.menu("Next lesson");
        assertNotNull(phone.find("Meet the community"));
        // the lesson's text blocks lie one under the other, each across the page
        ViewGroup blocks = lesson.findViewById(R.id.addView);
        for (int i = 0; i < blocks.getChildCount(); i++) assertTrue(blocks.getChildAt(i).getWidth() > blocks.getWidth() / 2);
        readToTheEnd(lesson);
        assertNotNull(phone.find("Lesson"));

        assertTrue(phone.back() instanceof CongratulationActivity);
        phone.tap(R.id.btnClose);
        lesson = (TrainingPostDetailActivity) phone.menu("Next lesson");
        assertNotNull(phone.find("Using the app"));
        // a short lesson too runs past the screen, so it is read to its end and completed
        readToTheEnd(lesson);
        assertTrue(phone.back() instanceof CongratulationActivity);
        phone.tap(R.id.btnClose);
        phone.menu("Next lesson");
        assertNotNull(phone.find("Safe gatherings"));
    }

    @Test
    public void nextLessonFromTheMenuOpensTheFirstUnfinishedLesson() {
        phone.tap(R.id.btn_menu);
        assertTrue(phone.tapText("Next lesson") instanceof TrainingPostDetailActivity);
        assertNotNull(phone.find("Meet the community"));
    }
}
