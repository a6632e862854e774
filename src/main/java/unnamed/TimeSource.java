/*
 * Single-method source of a long time value in milliseconds, so callers can supply their own
 * clock.
 */
package unnamed;

public interface TimeSource {
    long getTimeMillis();
}
