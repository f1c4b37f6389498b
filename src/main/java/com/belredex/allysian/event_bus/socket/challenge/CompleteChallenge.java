package com.belredex.allysian.event_bus.socket.challenge;

import com.belredex.allysian.data.api.models.challenges.Challenge;

/**
 * Socket payload of complete-challenge.
 */
public class CompleteChallenge {
    public Challenge challenge;
}
