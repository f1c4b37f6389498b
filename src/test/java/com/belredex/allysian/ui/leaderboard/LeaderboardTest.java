package com.belredex.allysian.ui.leaderboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;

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
}
