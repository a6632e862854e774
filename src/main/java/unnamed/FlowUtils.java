/*
 * Holds a shared default serializer, and yields an empty content slot when no session factory is
 * given.
 */
package unnamed;

public abstract class FlowUtils {
    public static final ComposableHolderT defaultSerializer = new ComposableHolderT(new ThunkSupplier(7));

    public static final ContentSlot wrapNullable(EventEmitter eventEmitter, SessionFactory sessionFactory) {
        // Only sessionFactory is checked for null; eventEmitter is passed on as it is.
        return sessionFactory == null ? EmptyContentSlot.INSTANCE : new KeyedNodeElement(eventEmitter, sessionFactory);
    }
}
