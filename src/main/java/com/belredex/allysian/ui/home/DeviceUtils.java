package com.belredex.allysian.ui.home;

import android.content.Context;

/** Screen metrics of the device. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
