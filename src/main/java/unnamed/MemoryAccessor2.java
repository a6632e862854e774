/*
 * Abstract base that holds a sun.misc.Unsafe instance and declares typed reads and writes of
 * primitive values at an offset inside a target object. Some types come in both plain and volatile
 * forms. Subclasses supply every implementation. The getters take the offset first and the object
 * second, while the putters take the object first. Calls must follow each signature, because both
 * orders exist side by side.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor2 {
    public final Unsafe unsafe;

    public MemoryAccessor2(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double getDouble(long offset, Object target);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract float getFloat(long offset, Object target);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloatVolatile(long offset, Object target);

    public abstract void putByteVolatile(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDoubleVolatile(long offset, Object target);

    public abstract void putFloatVolatile(Object target, long offset, float value);

    public abstract void putDoubleVolatile(Object target, long offset, double value);

    public abstract boolean getBooleanVolatile(long offset, Object target);
}
