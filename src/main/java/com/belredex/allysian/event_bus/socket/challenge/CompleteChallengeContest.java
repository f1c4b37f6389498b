package com.belredex.allysian.event_bus.socket.challenge;

/**
 * Socket payload of complete-challenge-contest; listeners only learn that it happened.
 */
public class CompleteChallengeContest {
}
