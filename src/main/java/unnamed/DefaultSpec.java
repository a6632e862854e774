/*
 * Exposes SpecOption.DEFAULT as a static constant set once at class load.
 */
package unnamed;

public abstract class DefaultSpec {
	public static final SpecOption defaultValue;

	static {
		defaultValue = SpecOption.DEFAULT;
	}
}
