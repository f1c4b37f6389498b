package com.belredex.allysian.event_bus.socket.challenge;

import com.belredex.allysian.data.api.models.challenges.Challenge;

/**
 * Socket payload of redeem-challenge.
 */
public class RedeemChallenge {
    public Challenge challenge;
    public String promo_code;
}
