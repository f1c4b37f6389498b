package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

import java.util.Comparator;

/** Orders contest photos by votes, most voted first. */
public class VoteComparator implements Comparator<SelfieContestPhoto> {

    @Override
    public int compare(SelfieContestPhoto o1, SelfieContestPhoto o2) {
        return Integer.compare(o2.votes, o1.votes);
    }
}
