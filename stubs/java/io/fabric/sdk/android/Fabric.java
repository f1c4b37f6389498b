// Stand-in for Fabric (not served; the crash-reporting service cannot be had): starts nothing and
// sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
