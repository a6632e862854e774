/*
 * An immutable GMT calendar date that keeps its broken-down fields next to the timestamp they came
 * from. Ordering uses only the timestamp, while equality and hashing use every field. Two dates
 * with the same timestamp but different fields therefore compare as 0 and still are not equal. The
 * constructor does not check that the fields match the timestamp, so callers must keep them
 * consistent.
 */
package unnamed;

import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

public final class GMTDate implements Comparable<GMTDate> {
    public final int seconds;
    public final int minutes;
    public final int hours;

    public final WeekDay dayOfWeek;

    public final int dayOfMonth;
    public final int dayOfYear;

    public final Month month;

    public final int year;
    public final long timestamp;

    public GMTDate(
            int seconds,
            int minutes,
            int hours,
            WeekDay dayOfWeek,
            int dayOfMonth,
            int dayOfYear,
            Month month,
            int year,
            long timestamp) {
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.dayOfYear = dayOfYear;
        this.month = month;
        this.year = year;
        this.timestamp = timestamp;
    }

    public String toString() {
        return "GMTDate(seconds=" + this.seconds + ", minutes=" + this.minutes + ", hours=" + this.hours + ", dayOfWeek=" + this.dayOfWeek + ", dayOfMonth=" + this.dayOfMonth + ", dayOfYear=" + this.dayOfYear + ", month=" + this.month + ", year=" + this.year + ", timestamp=" + this.timestamp + ')';
    }

    /**
     * Intrinsics.compare returns -1, 0 or 1 from the two long timestamps; other must not be null.
     */
    public int compareTo(GMTDate other) {
        return kotlin.jvm.internal.Intrinsics.compare(this.timestamp, other.timestamp);
    }

    /**
     * Mixes all nine fields in declaration order with factor 31, with the timestamp's
     * Long.hashCode added last. Objects that are equal under equals() get equal hashes.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.seconds);
        result = HashUtils2.combine(this.minutes, result * 31, 31);
        result = (HashUtils2.combine(this.hours, result, 31) + this.dayOfWeek.hashCode()) * 31;
        result = HashUtils2.combine(this.dayOfMonth, result, 31);
        result = HashUtils2.combine(this.dayOfYear, result, 31);
        result = HashUtils2.combine(this.year, (this.month.hashCode() + result) * 31, 31);
        return result + Long.hashCode(this.timestamp);
    }

    /**
     * Fields are compared in declaration order and the first difference returns false. The enum
     * fields dayOfWeek and month are compared by reference, which works because each enum constant
     * exists only once.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GMTDate)) {
            return false;
        } else {
            GMTDate date = (GMTDate) other;
            if (this.seconds != date.seconds) {
                return false;
            } else if (this.minutes != date.minutes) {
                return false;
            } else if (this.hours != date.hours) {
                return false;
            } else if (this.dayOfWeek != date.dayOfWeek) {
                return false;
            } else if (this.dayOfMonth != date.dayOfMonth) {
                return false;
            } else if (this.dayOfYear != date.dayOfYear) {
                return false;
            } else if (this.month != date.month) {
                return false;
            } else if (this.year != date.year) {
                return false;
            } else {
                return this.timestamp == date.timestamp;
            }
        }
    }

    static {
        GmtDates.fromTimestamp(0L);
    }
}
