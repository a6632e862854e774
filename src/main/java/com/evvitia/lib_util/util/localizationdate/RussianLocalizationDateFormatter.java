package com.evvitia.lib_util.util.localizationdate;

import android.content.Context;

public class RussianLocalizationDateFormatter implements LocalizationDateFormatter {
    private Context context;

    public RussianLocalizationDateFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String formatDays(long value) {
        // pickSuffix receives the count, so the chosen resource can vary with the value, not just
        // with the unit.
        RussianLocalizationTimeUnit timeUnit = RussianLocalizationTimeUnit.DAY;
        return context.getString(timeUnit.pickSuffix(value), String.valueOf(value));
    }

    @Override
    public String formatMinutes(long value) {
        RussianLocalizationTimeUnit timeUnit = RussianLocalizationTimeUnit.MINUTE;
        return context.getString(timeUnit.pickSuffix(value), String.valueOf(value));
    }

    @Override
    public String formatSeconds(long value) {
        RussianLocalizationTimeUnit timeUnit = RussianLocalizationTimeUnit.SECOND;
        return context.getString(timeUnit.pickSuffix(value), String.valueOf(value));
    }

    @Override
    public String formatHours(long value) {
        RussianLocalizationTimeUnit timeUnit = RussianLocalizationTimeUnit.HOUR;
        return context.getString(timeUnit.pickSuffix(value), String.valueOf(value));
    }
}
