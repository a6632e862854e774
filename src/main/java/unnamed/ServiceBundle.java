/*
 * Immutable holder of three references assigned once in the constructor, with no checks on them;
 * each field keeps the argument of the same position.
 */
package unnamed;

public final class ServiceBundle {
    public final LifecycleProvider storage;
    public final ClassLoaderAnchor config;
    public final ViewModelFactory session;

    public ServiceBundle(LifecycleProvider storage,
                         ClassLoaderAnchor config,
                         ViewModelFactory session) {
        this.storage = storage;
        this.config = config;
        this.session = session;
    }
}
