package com.belredex.allysian.data.api.models.challenges;

import java.util.List;

public class ChallengeStepRespone {
    public List<ChallengeStep> results;
}
