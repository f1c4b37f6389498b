package com.belredex.allysian.feature_flag;

import io.rollout.configuration.RoxContainer;
import io.rollout.flags.RoxFlag;

/**
 * Rollout container registered as "AndroidliveStream". On by default: the white-label setting
 * have_ability_to_start_livestream still decides per tenant.
 */
public class Flags implements RoxContainer {
    public RoxFlag AndroidliveStream = new RoxFlag(true);
}
