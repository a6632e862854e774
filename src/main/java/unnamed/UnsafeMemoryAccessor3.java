/*
 * Memory accessor that reads and writes primitive values at raw offsets on a target object through
 * the inherited sun.misc.Unsafe. Doubles and floats are stored as their long and int bit patterns.
 * Booleans and bytes go through MemoryUtil's single-byte helpers, chosen by
 * MemoryUtil.BIG_ENDIAN_ORDER. Getters take (offset, target) while setters take (target, offset),
 * so argument order matters when calling them.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends MemoryAccessor2 {
   @Override
   public final double getDouble(long offset, Object target) {
      // Reads the 8 raw bytes as a long and reinterprets them, the reverse of putDouble.
      return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
   }

   @Override
   public final float getFloat(long offset, Object target) {
      return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      // A boolean is stored as one byte, 1 for true and 0 for false, through the helper that
      // matches the platform's byte order.
      if (MemoryUtil.BIG_ENDIAN_ORDER) {
         MemoryUtil.writeByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
         return;
      }
      MemoryUtil.writeByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
   }

   @Override
   public final void putByteVolatile(Object target, long offset, byte value) {
      if (MemoryUtil.BIG_ENDIAN_ORDER) {
         MemoryUtil.writeByteBigEndian(target, offset, value);
      } else {
         MemoryUtil.writeByteLittleEndian(target, offset, value);
      }

   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
   }

   @Override
   public final void putFloatVolatile(Object target, long offset, float value) {
      // The float is written as its 32-bit pattern, which getFloat turns back into the same value.
      this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
   }

   @Override
   public final boolean getBooleanVolatile(long offset, Object target) {
      // Reads the byte back through the helper matching the same byte-order flag used by
      // putBoolean.
      return MemoryUtil.BIG_ENDIAN_ORDER ? MemoryUtil.readBooleanBigEndian(offset, target) : MemoryUtil.readBooleanLittleEndian(offset, target);
   }

   /**
    * The Unsafe instance is handed to the parent, which holds it as this.unsafe for every access
    * here.
    */
   public UnsafeMemoryAccessor3(Unsafe unsafe) {
      super(unsafe);
   }
}
