package unnamed;

/**
 * The kind picks the value: 0 is a fixed packed color, 1 the default packed color, and 2 null. Any
 * other kind returns kotlin.Unit.INSTANCE.
 */
public final class IndexedValueSupplier implements ValueProvider {

    /** Identifies which value this instance supplies. */
    public final int kind;

    // ── Shared instances ──────────────────────────────────────────────────────
    public static final IndexedValueSupplier SEED_SUPPLIER     = new IndexedValueSupplier(0);
    public static final IndexedValueSupplier CONSTANT_SUPPLIER = new IndexedValueSupplier(1);
    public static final IndexedValueSupplier NULL_SUPPLIER     = new IndexedValueSupplier(2);

    /**
     * Any int is accepted, and values outside 0–2 fall to the default branch.
     */
    public IndexedValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PackedColor(ColorPacking.fromArgb(1308617531));
            case 1:
                return new PackedColor(PackedColor.DEFAULT_VALUE);
            case 2:
                return null;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
