/*
 * Holds the semantics key named "SelectionHandleInfo" and shifts a packed pair of floats.
 */
package unnamed;

public abstract class SelectionHandleUtils {

    public static final androidx.compose.ui.semantics.g SELECTION_HANDLE_INFO_KEY;

    static {
        SELECTION_HANDLE_INFO_KEY = new androidx.compose.ui.semantics.g("SelectionHandleInfo");
    }

    /**
     * The long packs two floats, x in the high 32 bits and y in the low 32, and only y changes:
     * (10.0, 5.0) becomes (10.0, 4.0). Masking y's raw bits keeps a negative bit pattern from
     * spilling into x.
     */
    public static final long subtractOneFromY(long j) {
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) - 1.0f;
        return (Float.floatToRawIntBits(fIntBitsToFloat2) & 4294967295L) | (((long) Float.floatToRawIntBits(fIntBitsToFloat)) << 32);
    }
}
