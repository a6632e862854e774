/*
 * Width and height pair of floats that can be recycled through a shared ObjectPool. instantiate
 * supplies fresh zeroed instances for the pool. Equality and hashing use both fields.
 */
package unnamed;

public final class FloatSize extends PoolableObject {

    public static final ObjectPool pool = ObjectPool.create(256, new FloatSize());
    public float width;
    public float height;

    public FloatSize() {
        this.width = 0.0f;
        this.height = 0.0f;
    }

    @Override // unnamed.PoolableObject
    public final PoolableObject instantiate() {
        return new FloatSize();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        FloatSize floatSize;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Floats are compared with ==, so two sizes are equal only when both fields match exactly.
        return (obj instanceof FloatSize) && (floatSize = (FloatSize) obj).width == this.width && floatSize.height == this.height;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The XOR ignores field order, so 3x4 and 4x3 get the same hash.
        return Float.floatToIntBits(this.height) ^ Float.floatToIntBits(this.width);
    }

    @Override // java.lang.Object
    public final String toString() {
        // For example, width 3 and height 4 print as "3.0x4.0".
        return this.width + "x" + this.height;
    }

    static {
        // The pool is created with 256 and a prototype instance, and its replenish percentage is
        // set to half.
        pool.replenishPercentage = 0.5f;
    }
}
