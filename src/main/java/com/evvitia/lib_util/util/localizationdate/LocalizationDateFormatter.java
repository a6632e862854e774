/*
 * Formats a count of days, hours, minutes or seconds as localized text, one method per unit.
 */
package com.evvitia.lib_util.util.localizationdate;

public interface LocalizationDateFormatter {
    String formatDays(long value);

    String formatMinutes(long value);

    String formatSeconds(long value);

    String formatHours(long value);
}
