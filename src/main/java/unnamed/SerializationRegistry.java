/*
 * Registers DefaultTypeAdapter for SerializationRegistry and SerializableModel at class load. The
 * filled registry is wrapped in a TaggedHolder with tag 25.
 */
package unnamed;

public abstract class SerializationRegistry {

    public static final TaggedHolder registry;

    static {
        TypeAdapterRegistry3 typeAdapterRegistry = new TypeAdapterRegistry3();
        Class<SerializationRegistry> registryClass = SerializationRegistry.class;
        DefaultTypeAdapter typeAdapter = DefaultTypeAdapter.INSTANCE;
        typeAdapterRegistry.register(registryClass, typeAdapter);
        typeAdapterRegistry.register(SerializableModel.class, typeAdapter);
        registry = new TaggedHolder(25, typeAdapterRegistry);
    }
}
