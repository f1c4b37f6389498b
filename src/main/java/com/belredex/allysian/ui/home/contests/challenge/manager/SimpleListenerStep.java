package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/** UpdateListenerStep that ignores every event; subclasses override what they need. */
public class SimpleListenerStep implements UpdateListenerStep {

    @Override
    public void updateRedeemStep(ChallengeStep step, String promoCode) {
    }

    @Override
    public void updateRedeemChallenge(Challenge challenge, String promoCode) {
    }

    @Override
    public void updateStepSocket(ChallengeStep step) {
    }
}
