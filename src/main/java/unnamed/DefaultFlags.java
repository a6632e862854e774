package unnamed;

public abstract class DefaultFlags {
    public static final int DEFAULT;

    static {
        // DEFAULT is always 0, and it is set before FlagSet is touched.
        DEFAULT = 0;
        // Reading the instance forces its class to initialize.
        FlagSet flags = FlagSet.INSTANCE;
    }
}
