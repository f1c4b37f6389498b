// Stand-in for Rollout's Rox (not served; the feature-flag service cannot be had): takes the calls;
// no remote rule ever changes a flag, so each keeps its default.
package io.rollout.android;

import android.app.Application;

import io.rollout.configuration.RoxContainer;

public final class Rox {
    private Rox() {
    }

    public static void register(String namespace, RoxContainer container) {
    }

    public static void setup(Application application) {
    }

    public static void setCustomStringProperty(String name, String value) {
    }
}
