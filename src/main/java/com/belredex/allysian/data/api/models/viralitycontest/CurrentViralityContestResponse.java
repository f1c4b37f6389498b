package com.belredex.allysian.data.api.models.viralitycontest;

import java.util.List;

public class CurrentViralityContestResponse {
    public List<ViralityContest> results;
}
