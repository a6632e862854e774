package com.evvitia.lib_util.util.localizationdate;

import android.content.Context;

import com.evvitia.lib_util.R;

public class EnglishLocalizationDateFormatter implements LocalizationDateFormatter {
    /**
     * Held for resource lookups, so it must stay usable for as long as this formatter is used.
     */
    private Context context;

    public EnglishLocalizationDateFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String formatDays(long value) {
        // Only 1 takes the singular form; 0, 2 and negative values all use the plural, e.g. 1
        // gives day_format and 0 gives days_format.
        if(value == 1) {
            return context.getString(R.string.day_format, String.valueOf(value));
        } else {
            return context.getString(R.string.days_format, String.valueOf(value));
        }
    }

    @Override
    public String formatMinutes(long value) {
        if(value == 1) {
            return context.getString(R.string.minute_format, String.valueOf(value));
        } else {
            return context.getString(R.string.minutes_format, String.valueOf(value));
        }
    }

    @Override
    public String formatSeconds(long value) {
        if(value == 1) {
            return context.getString(R.string.second_format, String.valueOf(value));
        } else {
            return context.getString(R.string.seconds_format, String.valueOf(value));
        }
    }

    @Override
    public String formatHours(long value) {
        if(value == 1) {
            return context.getString(R.string.hour_format, String.valueOf(value));
        } else {
            return context.getString(R.string.hours_format, String.valueOf(value));
        }
    }
}
