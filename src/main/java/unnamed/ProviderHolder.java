/*
 * Creates two static objects once, at class initialization: a StateFactory wrapping a
 * StateInitializer built with 26, and a SelectionManagerFactory built with no arguments.
 */
package unnamed;

public abstract class ProviderHolder {
    public static final StateFactory providerSpec;
    public static final SelectionManagerFactory providerRegistry;

    static {
        StateInitializer initializer = new StateInitializer(26);
        providerSpec = new StateFactory(initializer);
        providerRegistry = new SelectionManagerFactory();
    }
}
