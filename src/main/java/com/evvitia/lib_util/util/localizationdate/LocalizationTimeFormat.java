/*
 * Chooses a language-specific duration formatter once, from the default locale at construction,
 * and forwards every call to it.
 */
package com.evvitia.lib_util.util.localizationdate;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class LocalizationTimeFormat {
    private LocalizationDateFormatter formatter;

    public LocalizationTimeFormat(Context context) {
        // Only the language code "ru" selects the Russian rules and every other language uses
        // English; a locale change later is not seen by an existing instance.
        String lang = Locale.getDefault().getLanguage();
        if(TextUtils.equals(lang, "ru")) {
            formatter = new RussianLocalizationDateFormatter(context);
        } else {
            formatter = new EnglishLocalizationDateFormatter(context);
        }
    }

    public String formatDays(long value) {
        return formatter.formatDays(value);
    }

    public String formatHours(long value) {
        return formatter.formatHours(value);
    }

    public String formatMinutes(long value) {
        return formatter.formatMinutes(value);
    }

    public String formatSeconds(long value) {
        return formatter.formatSeconds(value);
    }
}
