package unnamed;

/** Splits a packed value into its upper three bits and its lower five bits. */
public final class PackedBits {
    public final byte type;
    public final byte index;

    public PackedBits(int packedInt) {
        // The bits are masked but not shifted. For example, 0xA3 gives a type of 0xA0 (stored as a
        // negative byte) and an index of 3.
        this.type = (byte) (packedInt & 224);
        this.index = (byte) (packedInt & 31);
    }
}
