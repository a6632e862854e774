/*
 * Looks up the protobuf ExtensionRegistry class by name once at class load, leaving the shared
 * field null when that class is absent.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class EXTENSION_REGISTRY_CLASS;

    static {
        Class registryClass;
        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        }
        catch (ClassNotFoundException e) {
            registryClass = null;
        }
        EXTENSION_REGISTRY_CLASS = registryClass;
    }
}
