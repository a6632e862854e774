package unnamed;

public abstract class CachedRegistry {
    public static final PrimaryRegistry primaryRegistry = new PrimaryRegistry();
    public static final SecondaryRegistry secondaryRegistry = new SecondaryRegistry();
}
