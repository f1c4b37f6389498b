package com.belredex.allysian.ui.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Rankings: a card per period; a card opened on its own marks the user in its list; the tag filter
 * ranks every holder of the tags and opens again with them picked.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RankingsTest {

    @Test
    public void cardsRankTheMembersAndAnOpenedCardMarksTheUser() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            RankingsActivity rankings = openRankings(phone);
            ViewGroup cards = rankings.findViewById(R.id.rankings_cards);
            assertEquals(2, cards.getChildCount());
            assertNotNull(phone.find("This month"));
            assertEquals("Bob Stone", firstUser(cards));

            phone.tapText("This week");
            assertEquals(1, cards.getChildCount());
            assertNotNull(phone.find("This week"));
            // the user, within the top list, is named "You" there
            assertNotNull(phone.find("You"));
            assertTrue(phone.back() == rankings);
            assertEquals(2, cards.getChildCount());
        }
    }

    @Test
    public void theTagFilterRanksEveryHolderAndOpensAgainWithItsTagsPicked() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            RankingsActivity rankings = openRankings(phone);
            Activity tags = phone.tap(R.id.rankings_filter);
            assertTrue(tags instanceof SelectingTagsActivity);
            // Staff is Dana's alone, and Dana is not among Ann's contacts
            phone.tapText("Staff");
            assertEquals("1", ((TextView) tags.findViewById(R.id.tvNumOfUsers)).getText().toString());
            assertTrue(phone.tap(R.id.tvApply) == rankings);
            assertEquals("Dana Admin", firstUser(rankings.findViewById(R.id.rankings_cards)));

            tags = phone.tap(R.id.rankings_filter);
            TextView staff = (TextView) phone.find("Staff");
            assertNotNull(staff);
            // a picked tag's title is white, the others grey
            assertEquals(tags.getResources().getColor(R.color.white), staff.getCurrentTextColor());
            assertEquals("1", ((TextView) tags.findViewById(R.id.tvNumTags)).getText().toString());
            assertEquals("1", ((TextView) tags.findViewById(R.id.tvNumOfUsers)).getText().toString());
            // a pick in another tab is kept as well
            phone.tap(R.id.rbLocation);
            phone.waitFor(() -> phone.find("Portland") != null);
            phone.tapText("Portland");
            assertTrue(phone.tap(R.id.tvApply) == rankings);
            tags = phone.tap(R.id.rankings_filter);
            assertEquals("2", ((TextView) tags.findViewById(R.id.tvNumTags)).getText().toString());
        }
    }

    @Test
    public void rankingsOpenedWithTheServerGoneStopTheirSpinner() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            phone.backend.stop();
            RankingsActivity rankings = openRankings(phone);
            assertEquals(View.GONE, rankings.findViewById(R.id.rankings_progress).getVisibility());
        }
    }

    private static RankingsActivity openRankings(Phone phone) {
        Activity home = ((TabActivity) phone.current()).getLocalActivityManager().getCurrentActivity();
        return (RankingsActivity) phone.tap(home.findViewById(R.id.leaderboard_rankings_view));
    }

    private static String firstUser(ViewGroup cards) {
        ViewGroup users = cards.getChildAt(0).findViewById(R.id.ranking_card_users);
        return ((TextView) users.getChildAt(0).findViewById(R.id.ranking_user_name)).getText().toString();
    }
}
