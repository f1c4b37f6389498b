package com.belredex.allysian.event_bus.socket.challenge;

import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * Socket payload of complete-challenge-step: the step and the updated completion.
 */
public class CompleteStep {
    public ChallengeCompletion challenge;
    public ChallengeStep step;
}
