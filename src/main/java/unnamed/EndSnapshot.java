package unnamed;

public final class EndSnapshot {
   public final long elapsedRealtimeMs;
   public final long elapsedCpuTimeMs;
   public final TelemetryBatterySnapshot battery;
   public final long createdAtUnixMs;

   public EndSnapshot(long elapsedRealtimeMs, long elapsedCpuTimeMs, TelemetryBatterySnapshot battery, long createdAtUnixMs) {
      super();
      this.elapsedRealtimeMs = elapsedRealtimeMs;
      this.elapsedCpuTimeMs = elapsedCpuTimeMs;
      this.battery = battery;
      this.createdAtUnixMs = createdAtUnixMs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EndSnapshot)) {
         return false;
      } else {
         EndSnapshot snapshot = (EndSnapshot)other;
         if (this.elapsedRealtimeMs != snapshot.elapsedRealtimeMs) {
            return false;
         } else if (this.elapsedCpuTimeMs != snapshot.elapsedCpuTimeMs) {
            return false;
         } else if (!this.battery.equals(snapshot.battery)) {
            return false;
         } else {
            return this.createdAtUnixMs == snapshot.createdAtUnixMs;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = (Long.hashCode(this.elapsedRealtimeMs) * 31 + Long.hashCode(this.elapsedCpuTimeMs)) * 31;
      int withBattery = (this.battery.hashCode() + result) * 31;
      return Long.hashCode(this.createdAtUnixMs) + withBattery;
   }

   @Override
   public final String toString() {
      return new StringBuilder("EndSnapshot(elapsedRealtimeMs=").append(this.elapsedRealtimeMs).append(", elapsedCpuTimeMs=").append(this.elapsedCpuTimeMs).append(", battery=")
         .append(this.battery).append(", createdAtUnixMs=").append(this.createdAtUnixMs).append(")").toString();
   }
}
