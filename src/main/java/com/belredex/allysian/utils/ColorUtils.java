package com.belredex.allysian.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorUtils {

    /** The colour with its alpha replaced (0–255). */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /** Black or white, whichever reads better over the bitmap's pixel at (x, y). */
    public static int getContrastVersionForColor(Bitmap bitmap, int x, int y) {
        if (bitmap == null) return Color.WHITE;
        int px = Math.max(0, Math.min(bitmap.getWidth() - 1, x));
        int py = Math.max(0, Math.min(bitmap.getHeight() - 1, y));
        int color = bitmap.getPixel(px, py);
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
