/*
 * Mutable counters and nanosecond timestamps, stored together with a dedicated lock object.
 */
package unnamed;

public final class ThrottleState {

	public final Object lock = new Object();
	public boolean flag;
	public int count;
	public long startNanos;
	public long endNanos;
	public long totalNanos;
	public long lastNanos;
}
