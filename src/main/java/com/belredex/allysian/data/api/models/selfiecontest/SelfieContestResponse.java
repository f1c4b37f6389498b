package com.belredex.allysian.data.api.models.selfiecontest;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SelfieContestResponse {
    public List<VotingContest> results;
}
