package com.belredex.allysian.feature_flag;

import io.rollout.configuration.RoxContainer;
import io.rollout.flags.RoxFlag;

/**
 * Rollout container registered as "AndroidPaidChat". On by default: each stream's superchat
 * setting still decides whether paid chat is offered.
 */
public class PaidChatFlag implements RoxContainer {
    public RoxFlag AndroidPaidChat = new RoxFlag(true);
}
