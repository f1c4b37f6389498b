// Stand-in for Rollout's RoxContainer (not served; the feature-flag service cannot be had): marks a
// class whose RoxFlag fields are registered with Rox.
package io.rollout.configuration;

public interface RoxContainer {
}
