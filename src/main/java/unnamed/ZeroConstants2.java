package unnamed;

public abstract class ZeroConstants2 {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Reading the field makes sure SharedConstants is initialized.
        int sharedValue = SharedConstants.VALUE;
    }
}
