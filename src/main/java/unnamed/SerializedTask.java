/*
 * Abstract task base; LOCK, pendingCount and isRunning are static, so every subclass shares them.
 */
package unnamed;

public abstract class SerializedTask {
	public static final Object LOCK = new Object();
	public static int pendingCount;
	public static boolean isRunning;

	public abstract void execute();
}
