/*
 * Abstract NoOpListener holding a timestamp and a count, with process left to subclasses.
 */
package unnamed;

public abstract class TimedTask extends NoOpListener {
    public long timestamp;
    public int count;

    public abstract void process();
}
