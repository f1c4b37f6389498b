package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/** Told by ChallengeManager when a step or a challenge is redeemed or a step changes. */
public interface UpdateListenerStep {
    void updateRedeemStep(ChallengeStep step, String promoCode);

    void updateRedeemChallenge(Challenge challenge, String promoCode);

    void updateStepSocket(ChallengeStep step);
}
