package com.belredex.allysian.ui.home.contests.voting;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/** Clicks on the big photo at the top of a contest tab. */
public interface HeaderListener {
    void voteHeader(SelfieContestPhoto photo);

    void unVoteheader(SelfieContestPhoto photo);

    void chooseHeaderPhoto(SelfieContestPhoto photo);
}
