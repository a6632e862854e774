/*
 * Exposes the single DefaultsCompanion instance as a constant.
 */
package unnamed;

public interface Defaults
{

    public static final DefaultsCompanion Companion = DefaultsCompanion.INSTANCE;
}
