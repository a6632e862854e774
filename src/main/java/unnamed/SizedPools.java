/*
 * Creates two independent ComposableHolderT pools at class load, each wrapping its own
 * ReflectMethodFactory built with the value 14.
 */
package unnamed;

public abstract class SizedPools {
    public static final ComposableHolderT primaryPool;
    public static final ComposableHolderT secondaryPool;

    static {
        ReflectMethodFactory reflectMethodFactory;
        reflectMethodFactory = new ReflectMethodFactory(14);
        primaryPool = new ComposableHolderT(reflectMethodFactory);
        // A second factory is created rather than reused, so the two pools share no factory
        // instance.
        reflectMethodFactory = new ReflectMethodFactory(14);
        secondaryPool = new ComposableHolderT(reflectMethodFactory);
    }
}
