package com.belredex.allysian.ui.leaderboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.ExperiencesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The home leaderboard: its podium, and the spotlight it opens. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LeaderboardTest {

    @Test
    public void homeShowsThePodiumAndTheSpotlightOpensWithTheLeadersScore() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            assertNotNull(phone.find("Bob\nStone"));
            assertNotNull(phone.find("Ann\nLee"));

            Activity home = ((TabActivity) phone.current()).getLocalActivityManager().getCurrentActivity();
            assertTrue(phone.tap(home.findViewById(R.id.leaderboard_spotlight_view)) instanceof SpotlightActivity);
            assertNotNull(phone.find("Bob Stone leads this week with 20 points"));
            assertNotNull(phone.find("20"));
        }
    }

    @Test
    public void theGlobalFilterStaysChosenWhenTheCurrentExperienceIsUnknown() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            // as after a failed white-label load: the user's first experience stands in
            new ExperiencesRepository(Dependencies.getServerAPI(), phone.app).saveCurrentUserExperience(null);
            phone.app.sendBroadcast(new Intent("com.belredex.allysian.update.wl"));
            phone.settle();

            Activity home = ((TabActivity) phone.current()).getLocalActivityManager().getCurrentActivity();
            TextView global = home.findViewById(R.id.leaderboard_global_filter);
            assertTrue((global.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        }
    }

    @Test
    public void globalTappedWhileTheLeaderboardIsStillLoadingDoesNothing() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            Activity home = ((TabActivity) phone.current()).getLocalActivityManager().getCurrentActivity();
            // a leaderboard that has just appeared, its filters not yet come
            LeaderBoardLayout leaderboard = new LeaderBoardLayout(home);
            // on screen, so that the tap's debounce is lifted again (it is posted to the view)
            ((ViewGroup) home.findViewById(android.R.id.content)).addView(leaderboard);
            leaderboard.findViewById(R.id.leaderboard_global_filter).performClick();
            phone.settle();

            TextView global = leaderboard.findViewById(R.id.leaderboard_global_filter);
            assertTrue((global.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            leaderboard.remove();
        }
    }
}
