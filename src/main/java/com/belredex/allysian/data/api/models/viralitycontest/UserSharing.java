package com.belredex.allysian.data.api.models.viralitycontest;

/**
 * The current user's own row in a sharing contest leaderboard.
 */
public class UserSharing {
    public int row_number;
    public int share_number;
    public int signup;
    public int download;
}
