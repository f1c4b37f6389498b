// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.videocomperssion;

import android.content.Context;

/** Video compression set-up; the stand-in sends no videos, so loading the binary does nothing. */
public class FFmpegSettings {
    public static final Companion Companion = new Companion();

    public void loadBinary() {
    }

    public static final class Companion {
        public FFmpegSettings with(Context context) {
            return new FFmpegSettings();
        }
    }
}
