/*
 * Holds a shared placeholder and a volatile slot for the current instance.
 */
package unnamed;

public final class InstanceHolder {

	public static final InstanceHolder placeholder = new InstanceHolder();

	public static volatile InstanceHolder instance;
}
