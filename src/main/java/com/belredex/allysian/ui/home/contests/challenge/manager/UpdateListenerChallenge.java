package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;

/** Told by ChallengeManager when a challenge is completed or its step count changes. */
public interface UpdateListenerChallenge {
    void updateChallengeComplete(Challenge challenge);

    void updateChallengeStepCount();
}
