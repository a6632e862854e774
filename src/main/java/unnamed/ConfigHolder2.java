/*
 * Holds one shared ComposableHolderT, built once at class initialization around
 * DefaultValueProvider(24).
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final ComposableHolderT instance =
            new ComposableHolderT(
                    new DefaultValueProvider(24));
}
