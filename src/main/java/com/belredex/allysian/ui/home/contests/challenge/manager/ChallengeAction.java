package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/** Listener registry and updates of the shared challenge state. */
public interface ChallengeAction {
    void registerStep(UpdateListenerStep updateListener);

    void unRegisterStep(UpdateListenerStep updateListener);

    void updateChallengeStepRedeem(ChallengeStep step, String promoCode);

    void updateChallengeRedeem(Challenge challenge, String promoCode);

    void updateChallengeComplete(Challenge challenge);

    void updateChallengeStepCount(ChallengeCompletion challengeCompletion);

    void registerChallenge(UpdateListenerChallenge updateListenerChallenge);

    void unRegisterChallenge(UpdateListenerChallenge updateListenerChallenge);

    void updateChallengeStep(ChallengeStep challengeStep);
}
