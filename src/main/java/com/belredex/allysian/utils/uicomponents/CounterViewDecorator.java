package com.belredex.allysian.utils.uicomponents;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Shortens counters for display: 950 → "950", 1500 → "1.5K", 2000000 → "2M".
 */
public class CounterViewDecorator {

    public static String counterViewDecorator(String count) {
        if (TextUtils.isEmpty(count)) return "0";
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (value < 1000) return String.valueOf(value);
        String[] units = {"K", "M", "B"};
        double shown = value;
        int unit = -1;
        while (shown >= 1000 && unit < units.length - 1) {
            shown /= 1000;
            unit++;
        }
        String number = String.format(Locale.US, "%.1f", Math.floor(shown * 10) / 10);
        if (number.endsWith(".0")) number = number.substring(0, number.length() - 2);
        return number + units[unit];
    }
}
