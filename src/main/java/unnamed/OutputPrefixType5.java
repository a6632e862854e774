package unnamed;

public final class OutputPrefixType5 {
    public static final OutputPrefixType5 TINK_0;
    public static final OutputPrefixType5 CRUNCHY_0;
    public static final OutputPrefixType5 LEGACY_0;
    public static final OutputPrefixType5 NO_PREFIX_0;
    public static final OutputPrefixType5 TINK_1;
    public static final OutputPrefixType5 CRUNCHY_1;
    public static final OutputPrefixType5 NO_PREFIX_1;
    public static final OutputPrefixType5 TINK_2;
    public static final OutputPrefixType5 NO_PREFIX_2;
    public static final OutputPrefixType5 TINK_3;
    public static final OutputPrefixType5 NO_PREFIX_3;

    public final String label;
    public final int variantId;

    public OutputPrefixType5(String str, int variantId) {
        this.variantId = variantId;
        this.label = str;
    }

    @Override
    public final String toString() {
        int variantId = this.variantId;
        return this.label;
    }

    static {
        TINK_0  = new OutputPrefixType5("TINK", 0);
        CRUNCHY_0 = new OutputPrefixType5("CRUNCHY", 0);
        LEGACY_0 = new OutputPrefixType5("LEGACY", 0);
        NO_PREFIX_0 = new OutputPrefixType5("NO_PREFIX", 0);
        TINK_1 = new OutputPrefixType5("TINK", 1);
        CRUNCHY_1 = new OutputPrefixType5("CRUNCHY", 1);
        NO_PREFIX_1 = new OutputPrefixType5("NO_PREFIX", 1);
        TINK_2 = new OutputPrefixType5("TINK", 2);
        NO_PREFIX_2 = new OutputPrefixType5("NO_PREFIX", 2);
        TINK_3 = new OutputPrefixType5("TINK", 3);
        NO_PREFIX_3 = new OutputPrefixType5("NO_PREFIX", 3);
    }
}
