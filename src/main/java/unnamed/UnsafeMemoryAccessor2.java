/*
 * Reads and writes primitive fields or array slots at raw offsets through sun.misc.Unsafe. Byte
 * and boolean access goes to the big-endian or little-endian helper chosen by
 * UnsafeMemory.isBigEndian. Floats and doubles are stored as their int or long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor2 {

    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (UnsafeMemory.isBigEndian) {
            UnsafeMemory.putByteBigEndian(obj, offset, value);
        } else {
            UnsafeMemory.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (UnsafeMemory.isBigEndian) {
            return UnsafeMemory.getBooleanBigEndian(offset, target);
        }
        return UnsafeMemory.getBooleanLittleEndian(offset, target);
    }

    @Override
    public final void putBoolean(Object mt, long offset, boolean value) {
        if (UnsafeMemory.isBigEndian) {
            // A boolean is written as one byte, 1 for true and 0 for false.
            UnsafeMemory.putByteBigEndian(mt, offset, (byte) (value ? 1 : 0));
        } else {
            UnsafeMemory.putByteLittleEndian(mt, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public final float getFloatVolatile(long offset, Object mt) {
        // The stored int is read back as float bits, which is the inverse of putFloat.
        return Float.intBitsToFloat(unsafe.getInt(mt, offset));
    }

    @Override
    public final void putFloat(Object mt, long offset, float value) {
        // floatToIntBits folds every NaN into one canonical pattern, so NaN payloads are not kept.
        int bits = Float.floatToIntBits(value);
        unsafe.putInt(mt, offset, bits);
    }

    @Override
    public final double getDoubleVolatile(long offset, Object mt) {
        return Double.longBitsToDouble(unsafe.getLong(mt, offset));
    }

    @Override
    public final void putDoubleVolatile(Object objectThis, long offset, double value) {
        long s = Double.doubleToLongBits(value);
        unsafe.putLong(objectThis, offset, s);
    }

}
