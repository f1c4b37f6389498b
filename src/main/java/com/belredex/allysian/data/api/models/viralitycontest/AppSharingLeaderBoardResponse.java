package com.belredex.allysian.data.api.models.viralitycontest;

import java.util.List;

public class AppSharingLeaderBoardResponse {
    public int count;
    public UserSharing current_user;
    public List<LeaderBoardUser> results;
}
