// Stand-in for Ant Media's broadcaster Resolution (a sample project, not published): a video size.
package io.antmedia.android.broadcaster.utils;

public class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
