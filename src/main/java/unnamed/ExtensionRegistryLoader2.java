/*
 * Looks up the protobuf ExtensionRegistry class once, at class initialization, and publishes it
 * through one static field.
 */
package unnamed;

public abstract class ExtensionRegistryLoader2 {
    public static final Class extensionRegistryClass;

    static {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // The class is optional; stays null when absent.
        }
        extensionRegistryClass = loadedClass;
    }
}
