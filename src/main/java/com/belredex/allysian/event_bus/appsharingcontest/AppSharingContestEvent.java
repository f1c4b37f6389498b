package com.belredex.allysian.event_bus.appsharingcontest;

import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;

/**
 * Socket payload of app-sharing-contests: a user's new counters in a sharing contest.
 */
public class AppSharingContestEvent {
    public int contest_id;
    public int row_number;
    public LeaderBoardUser user_sharing;
}
