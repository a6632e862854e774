package unnamed;

import java.util.Arrays;

public final class SizedBytesParcelable
extends BytesParcelable {
    public final byte[] bytes;

    /**
     * Input shorter than 25 bytes is zero-padded in the base copy. Null input throws.
     */
    public SizedBytesParcelable(byte[] byArray) {
        // The base class receives only the first 25 bytes.
        super(Arrays.copyOfRange(byArray, 0, 25));
        this.bytes = byArray;
    }

    @Override
    public final byte[] toByteArray() {
        // Returns the full stored array, not the 25-byte prefix.
        return this.bytes;
    }
}
