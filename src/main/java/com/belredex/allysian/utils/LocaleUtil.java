package com.belredex.allysian.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtil {

    /** Switches the context's resources (and the default locale) to the language code; "" keeps them. */
    public static void changeLanguage(Context context, String languageCode) {
        if (context == null || TextUtils.isEmpty(languageCode)) return;
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
