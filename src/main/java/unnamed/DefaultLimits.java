/*
 * Holds one shared LocalNetworkState built with 20, created once at class load.
 */
package unnamed;

public abstract class DefaultLimits {
	public static final LocalNetworkState defaultLimiter;

	static {
		defaultLimiter = new LocalNetworkState(20);
	}
}
