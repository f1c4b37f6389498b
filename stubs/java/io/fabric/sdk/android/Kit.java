// Stand-in for Fabric's Kit (not served; the crash-reporting service cannot be had): a component
// handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
