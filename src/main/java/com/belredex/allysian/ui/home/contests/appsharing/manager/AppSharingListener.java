package com.belredex.allysian.ui.home.contests.appsharing.manager;

/** Told by a ViralityContestItem when its leaderboard or contest state changes. */
public interface AppSharingListener {
    void updateLeader(int position);

    void updateUI(int contestId);

    void closeContest();
}
