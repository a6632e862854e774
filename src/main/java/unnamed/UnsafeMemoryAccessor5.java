/*
 * Memory accessor built on sun.misc.Unsafe. Doubles and floats are stored as their raw long and
 * int bits. Byte and boolean access goes through MemoryHelper, which picks a fast or fallback
 * routine from its useFastPath flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor5 extends MemoryAccessor2 {
    @Override
    public final double getDouble(long offset, Object obj) {
        // The getters here take the offset before the object, unlike the put methods and the
        // Unsafe calls; this reads 8 bytes as a long and reinterprets the bits.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean z) {
        if (MemoryHelper.useFastPath) {
            // Booleans are stored as one byte, 1 for true and 0 for false, and getBooleanVolatile
            // reads them back through MemoryHelper.
            MemoryHelper.putByteFast(obj, offset, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryHelper.putByteSafe(obj, offset, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByteVolatile(Object obj, long offset, byte b) {
        if (MemoryHelper.useFastPath) {
            MemoryHelper.putByteFast(obj, offset, b);
        } else {
            MemoryHelper.putByteSafe(obj, offset, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double d) {
        // Writes the double as its long bits; doubleToLongBits maps every NaN to one canonical
        // NaN, so NaN payloads are not kept.
        this.unsafe.putLong(obj, offset, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloatVolatile(Object obj, long offset, float f) {
        // Stores the float's int bits at offset, which getFloat reads back with intBitsToFloat.
        this.unsafe.putInt(obj, offset, Float.floatToIntBits(f));
    }

    @Override
    public final boolean getBooleanVolatile(long offset, Object obj) {
        if (MemoryHelper.useFastPath) {
            return MemoryHelper.getBooleanFast(offset, obj);
        }
        return MemoryHelper.getBooleanSafe(offset, obj);
    }

    public UnsafeMemoryAccessor5(Unsafe unsafe) {
        super(unsafe);
    }
}
