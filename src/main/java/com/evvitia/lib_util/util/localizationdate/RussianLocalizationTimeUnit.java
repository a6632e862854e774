/*
 * Chooses among three string resource ids that hold Russian plural suffix forms for days, hours,
 * minutes and seconds. Each constant stores its three ids. pickSuffix decides by the last one and
 * two digits of a count. The TimeUnit given to the constructor is not stored.
 */
package com.evvitia.lib_util.util.localizationdate;

import com.evvitia.lib_util.R;

import java.util.concurrent.TimeUnit;

public enum RussianLocalizationTimeUnit {
    DAY(TimeUnit.DAYS,
            R.string.days_from_one_to_one_suffix_format,
            R.string.days_from_two_to_four_suffix_format,
            R.string.days_from_five_to_nine_suffix_format
    ),
    HOUR(TimeUnit.HOURS,
            R.string.hours_from_one_to_one_suffix_format,
            R.string.hours_from_two_to_four_suffix_format,
            R.string.hours_from_five_to_nine_suffix_format
    ),
    MINUTE(TimeUnit.MINUTES,
            R.string.minutes_from_one_to_one_suffix_format,
            R.string.minutes_from_two_to_four_suffix_format,
            R.string.minutes_from_five_to_nine_suffix_format
    ),
    SECOND(TimeUnit.SECONDS,
            R.string.seconds_from_one_to_one_suffix_format,
            R.string.seconds_from_two_to_four_suffix_format,
            R.string.seconds_from_five_to_nine_suffix_format
    );

    /**
     * Resource ids for the forms used after 1, after 2 to 4, and after 5 to 9, 0 and the teens.
     */
    private int oneSuffix;
    private int twoToFourSuffix;
    private int fiveToNineSuffix;

    RussianLocalizationTimeUnit(TimeUnit timeUnit, int oneSuffix, int twoToFourSuffix, int fiveToNineSuffix) {
        this.oneSuffix = oneSuffix;
        this.twoToFourSuffix = twoToFourSuffix;
        this.fiveToNineSuffix = fiveToNineSuffix;
    }

    /**
     * Traces: 21 gives oneSuffix, 23 gives twoToFourSuffix, 25 and 30 give fiveToNineSuffix, 112
     * has 12 as its last two digits and so gives fiveToNineSuffix before the last digit is looked
     * at.
     */
    public int pickSuffix(long value) {
        int lesser10 = (int) value % 10;
        // numbers ending in 11..19 always take the genitive plural form
        if (value % 100 >= 10 && value % 100 < 20)
            return fiveToNineSuffix;
        if (lesser10 == 1)
            return oneSuffix;
        if (lesser10 >= 2 && lesser10 <= 4)
            return twoToFourSuffix;
        if (lesser10 >= 5 && lesser10 <= 9)
            return fiveToNineSuffix;
        if (lesser10 == 0)
            return fiveToNineSuffix;
        return oneSuffix;
    }
}
