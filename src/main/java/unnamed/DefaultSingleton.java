/*
 * Exposes one shared instance of a BaseValue subclass adding no members.
 */
package unnamed;

public final class DefaultSingleton extends BaseValue {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
