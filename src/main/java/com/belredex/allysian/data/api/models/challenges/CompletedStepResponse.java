package com.belredex.allysian.data.api.models.challenges;

public class CompletedStepResponse {
    public ChallengeStep result;
}
