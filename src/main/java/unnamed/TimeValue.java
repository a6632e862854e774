/*
 * Serializable time value in milliseconds with derived microsecond and second fields; equality,
 * hashing and text use the millisecond value only.
 */
package unnamed;

@SerializableWith
public final class TimeValue {
   public static final TimeValueCompanion Companion = new TimeValueCompanion();
   public final long value;
   public final long micros;
   public final long seconds;

   // Deserialization constructor; the mask marks which fields were present.
   public TimeValue(long value, long micros, int seenMask, long seconds) {
      // Bit 0, the value field, is required; without it the missing-field exception is thrown.
      if (1 != (seenMask & 1)) {
         SerializationExceptions.throwMissingFieldException(seenMask, 1, TimeValueSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.value = value;
      // Absent fields are derived from value; for example, 2500 ms gives 2500000 micros and 2
      // seconds, since integer division truncates.
      this.micros = (seenMask & 2) == 0 ? value * 1000L : micros;
      if ((seenMask & 4) == 0) {
         this.seconds = value / 1000L;
      } else {
         this.seconds = seconds;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TimeValue)) {
         return false;
      }
      TimeValue time = (TimeValue) other;
      // Two instances with the same value still compare equal even if their micros or seconds
      // differ.
      return this.value == time.value;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "Time(ms=" + this.value + ")";
   }

   public TimeValue(long value) {
      this.value = value;
      this.micros = value * 1000L;
      this.seconds = value / 1000L;
   }
}
