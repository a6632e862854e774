package unnamed;

public final class ClassRegistrar6 implements Acceptor {
    public static final ClassRegistrar6 INSTANCE = new ClassRegistrar6();

    static {
        Class<RegistryEntry> first = RegistryEntry.class;
        Class<RegistryEntry> second = RegistryEntry.class;
        Class<RegistryEntry> third = RegistryEntry.class;
        Class<RegistryEntry> fourth = RegistryEntry.class;
        // Runs once when the class loads. Links are nested innermost-first around SeedFactory(1)
        // with indexes 2 to 5, then the chain is sealed. The nesting order fixes the link order.
        RegistryChain.seal(SharedHelpers.forClass(RegistryEntry.class,
                RegistryChain.link(SharedHelpers.forClass(fourth, RegistryChain.link(SharedHelpers.forClass(third,
                        RegistryChain.link(SharedHelpers.forClass(second, RegistryChain.link(SharedHelpers.forClass(first,
                                new SeedFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override // unnamed.Acceptor
    public void accept(Object obj, Object o) {
        // Only null passes the type check; any other value is rejected.
        if (obj == null) {
            FieldValueWriter owner = (FieldValueWriter) o;
            throw null;
        }
        throw new ClassCastException();
    }
}
