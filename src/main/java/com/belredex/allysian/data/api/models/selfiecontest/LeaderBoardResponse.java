package com.belredex.allysian.data.api.models.selfiecontest;

import java.util.List;

public class LeaderBoardResponse {
    public int count;
    public String next;
    public String previous;
    public List<SelfieContestPhoto> results;
}
