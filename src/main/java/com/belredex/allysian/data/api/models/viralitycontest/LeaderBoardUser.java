package com.belredex.allysian.data.api.models.viralitycontest;

import com.belredex.allysian.data.entities.UserEntity;

public class LeaderBoardUser {
    public int id;
    public int share_number;
    public int signup;
    public int download;
    public boolean is_winner;
    public UserEntity user;
}
