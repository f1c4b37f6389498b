package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.user.UserDBEntity;

import java.util.HashMap;
import java.util.Map;

/** Process-wide Selfie state per selfie contest id. */
public class VotingContestManager {
    private static VotingContestManager sInstance = new VotingContestManager();

    private final Map<String, Selfie> selfies = new HashMap<>();

    public static VotingContestManager getsInstance() {
        return sInstance;
    }

    public synchronized Selfie getSelfie(String contestId) {
        return contestId == null ? null : selfies.get(contestId);
    }

    /**
     * Known contests keep their Selfie (lists and listeners) and get the new contest data. Each
     * contest also gets a how-to-win popup row for the current user, once.
     */
    public synchronized void addSelfies(SelfieContestResponse response) {
        UserDBEntity user = UserDBEntity.get();
        for (VotingContest contest : response.results) {
            Selfie selfie = selfies.get(contest.id);
            if (selfie == null) {
                selfie = new Selfie();
                selfies.put(contest.id, selfie);
            }
            selfie.votingContest = contest;
            selfie.remaining_time = (long) (contest.remaining_time * 1000);
            selfie.isGameOver = contest.is_closed || (contest.show_countdown && contest.remaining_time <= 0);
            if (user != null && PopupSelfie.getRow(contest.id, user.user_id) == null) {
                PopupSelfie popupSelfie = new PopupSelfie();
                popupSelfie.contest_id = contest.id;
                popupSelfie.user_id = user.user_id;
                popupSelfie.isShow = true;
                popupSelfie.save();
            }
        }
    }

    /** Starts the end timer of every open contest that shows a countdown. */
    public synchronized void countDownSelfies() {
        for (Selfie selfie : selfies.values()) {
            VotingContest contest = selfie.votingContest;
            if (contest != null && contest.show_countdown && !contest.is_closed) {
                selfie.countDowntSelfie(contest.remaining_time);
            }
        }
    }
}
