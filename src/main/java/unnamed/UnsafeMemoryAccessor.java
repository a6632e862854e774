package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor2 {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // unnamed.MemoryAccessor2
    public final void putByte(Object obj, long j, byte b) {
        if (MemoryOps.aligned) {
            MemoryOps.putByteAligned(obj, j, b);
        } else {
            MemoryOps.putByteUnaligned(obj, j, b);
        }
    }

    @Override // unnamed.MemoryAccessor2
    public final boolean getBoolean(long j, Object obj) {
        return MemoryOps.aligned ? MemoryOps.getBooleanAligned(j, obj) : MemoryOps.getBooleanUnaligned(j, obj);
    }

    @Override // unnamed.MemoryAccessor2
    public final void putBoolean(Object obj, long j, boolean z) {
        if (MemoryOps.aligned) {
            MemoryOps.putByteAligned(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryOps.putByteUnaligned(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // unnamed.MemoryAccessor2
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override // unnamed.MemoryAccessor2
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override // unnamed.MemoryAccessor2
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // unnamed.MemoryAccessor2
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }
}
