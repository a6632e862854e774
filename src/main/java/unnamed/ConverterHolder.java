/*
 * Holds two static ComposableHolderT instances, created once at class load from a
 * DeferredInitializer and from a shared seed supplier.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final ComposableHolderT FLOAT_CONVERTER          = new ComposableHolderT(new DeferredInitializer(16));
    public static final ComposableHolderT DEFAULT_CONVERTER        = new ComposableHolderT(IndexedValueSupplier.SEED_SUPPLIER);
}
