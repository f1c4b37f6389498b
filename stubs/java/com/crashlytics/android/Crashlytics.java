// Stand-in for Crashlytics (not served; the crash-reporting service cannot be had): the Fabric kit,
// reporting nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
