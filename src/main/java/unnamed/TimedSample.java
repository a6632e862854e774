/*
 * Read-only contract for a sample with TagMap data, a count and a long timestamp.
 */
package unnamed;

public interface TimedSample {
    TagMap getData();

    int getCount();

    long getTimestamp();
}
