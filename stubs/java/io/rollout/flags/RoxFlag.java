// Stand-in for Rollout's RoxFlag (not served; the feature-flag service cannot be had): a flag that
// keeps its default.
package io.rollout.flags;

public class RoxFlag {
    private final boolean defaultValue;

    public RoxFlag(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return defaultValue;
    }
}
