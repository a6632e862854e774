/*
 * Implements MemoryAccessor2's raw field access through sun.misc.Unsafe. Byte and boolean writes
 * and boolean reads go to the UnsafeAccess helper that matches the platform's byte order. Floats
 * and doubles are stored as their int or long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor6 extends MemoryAccessor2 {
    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putByteBigEndian(object, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(object, offset, value);
        }
    }

    /**
     * Getters take the offset first and the object second, the reverse of the putters.
     */
    @Override
    public final boolean getBoolean(long offset, Object object) {
        if (UnsafeAccess.isBigEndian) {
            return UnsafeAccess.getBooleanBigEndian(offset, object);
        }
        return UnsafeAccess.getBooleanLittleEndian(offset, object);
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putByteBigEndian(object, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(object, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float getFloatVolatile(long offset, Object object) {
        // Reads with plain Unsafe.getInt, not a volatile read, whatever the method name says.
        return Float.intBitsToFloat(this.unsafe.getInt(object, offset));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        // floatToIntBits folds every NaN to one canonical bit pattern, so NaN payloads are not
        // kept; putDoubleVolatile does the same through doubleToLongBits.
        this.unsafe.putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDoubleVolatile(long offset, Object object) {
        return Double.longBitsToDouble(this.unsafe.getLong(object, offset));
    }

    @Override
    public final void putDoubleVolatile(Object object, long offset, double value) {
        this.unsafe.putLong(object, offset, Double.doubleToLongBits(value));
    }

    public UnsafeMemoryAccessor6(Unsafe unsafe) {
        super(unsafe);
    }
}
