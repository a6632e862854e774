/*
 * MemoryAccessor over sun.misc.Unsafe. Float and double access is built on the base class's int
 * and long accessors by reinterpreting bits. Byte and boolean access goes through UnsafeBytes,
 * which picks its native or Unsafe path from UnsafeBytes.isNativeEnabled on each call.
 * supportsArrayOperations reports false.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    // Variant selector; every variant behaves the same
    public final int mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    @Override
    public final double getDouble(long offset, Object obj) {
        // A raw bit reinterpretation, so the read value matches the stored bits exactly.
        return Double.longBitsToDouble(getLong(offset, obj));
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        return Float.intBitsToFloat(getInt(offset, obj));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        // doubleToLongBits collapses every NaN to one canonical pattern, so distinct NaN payloads
        // are not kept on write.
        putLong(obj, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        // Unlike putLong, putInt takes the offset before the object, so argument order must follow
        // each base method.
        putInt(offset, obj, Float.floatToIntBits(value));
    }

    @Override
    public final byte getByte(long offset, Object obj) {
        if (UnsafeBytes.isNativeEnabled) {
            return UnsafeBytes.getByteNative(offset, obj);
        }
        return UnsafeBytes.getByteUnsafe(offset, obj);
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (UnsafeBytes.isNativeEnabled) {
            UnsafeBytes.putByteNative(obj, offset, value);
        } else {
            UnsafeBytes.putByteUnsafe(obj, offset, value);
        }
    }

    @Override
    public final boolean supportsArrayOperations() {
        return false;
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        // Any nonzero byte reads as true, while putBoolean always writes exactly 1 or 0.
        if (UnsafeBytes.isNativeEnabled) {
            return UnsafeBytes.getByteNative(offset, obj) != 0;
        }
        return UnsafeBytes.getByteUnsafe(offset, obj) != 0;
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (UnsafeBytes.isNativeEnabled) {
            UnsafeBytes.putByteNative(obj, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeBytes.putByteUnsafe(obj, offset, value ? (byte) 1 : (byte) 0);
        }
    }
}
