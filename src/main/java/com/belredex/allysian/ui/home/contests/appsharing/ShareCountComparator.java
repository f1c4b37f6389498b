package com.belredex.allysian.ui.home.contests.appsharing;

import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;

import java.util.Comparator;

/** Orders leaderboard users by the counter the contest ranks on (shares, sign-ups or downloads), highest first. */
public class ShareCountComparator implements Comparator<LeaderBoardUser> {
    private final String shareType;

    public ShareCountComparator(String shareType) {
        this.shareType = shareType == null ? "" : shareType.toLowerCase();
    }

    @Override
    public int compare(LeaderBoardUser o1, LeaderBoardUser o2) {
        return Integer.compare(count(o2), count(o1));
    }

    private int count(LeaderBoardUser user) {
        switch (shareType) {
            case "signup":
                return user.signup;
            case "download":
                return user.download;
            default:
                return user.share_number;
        }
    }
}
