package com.belredex.allysian.event_bus.socket.challenge;

import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * Socket payload of redeem-step.
 */
public class RedeemStep {
    public String challenge_id;
    public ChallengeStep step;
    public String promo_code;
}
