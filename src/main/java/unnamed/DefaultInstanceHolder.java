/*
 * Builds one shared ComposableHolderT from a ThunkSupplier when the class initializes and exposes
 * it as INSTANCE.
 */
package unnamed;

public abstract class DefaultInstanceHolder {
    public static final ComposableHolderT INSTANCE;

    static {
        ThunkSupplier supplier = new ThunkSupplier(23);
        INSTANCE = new ComposableHolderT(supplier);
    }
}
