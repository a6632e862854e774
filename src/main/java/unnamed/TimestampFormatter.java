/*
 * Contract for turning a long timestamp into date, time, combined or relative text, each
 * guaranteed non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TimestampFormatter {
    @NotNull
    String formatDate(long timestamp);

    @NotNull
    String formatTime(long timestamp);

    @NotNull
    String formatDateTime(long timestamp);

    @NotNull
    String formatRelative(long timestamp);
}
