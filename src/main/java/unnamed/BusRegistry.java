package unnamed;

public abstract class BusRegistry {
    /**
     * Volatile so a bus assigned on one thread is seen by readers on other threads.
     */
    public static volatile MessageBus sharedBus;

    // Registers the default entry once when the class is loaded.
    static {
        Registry registry = Registry.INSTANCE;
        RegistryKey key = RegistryKeys.current();
        EntryFactory factory = new EntryFactory(4);
        registry.entries.put(key, new RegistryEntry(4, factory));
    }
}
