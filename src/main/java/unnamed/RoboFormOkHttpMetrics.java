/*
 * An immutable value record for one HTTP call's timing and outcome. Tag and total duration are
 * always present. Protocol and the DNS, connect, TLS and body-size values may be null, so any of
 * them can be absent. equals, hashCode and toString all cover every field.
 */
package unnamed;

import okhttp3.Protocol;

public final class RoboFormOkHttpMetrics {
   public final Long connectDurationMs;
   public final Long dnsDurationMs;
   public final boolean failed;
   public final Protocol protocol;
   public final Long responseBodyBytes;
   public final String tag;
   public final Long tlsDurationMs;
   public final long totalDurationMs;

   public RoboFormOkHttpMetrics(String tag, Protocol protocol, long totalDurationMs, Long dnsDurationMs, Long connectDurationMs, Long tlsDurationMs, Long responseBodyBytes, boolean failed) {
      // The tag is required: a null tag fails here with NullPointerException.
      tag.getClass();
      this.tag = tag;
      this.protocol = protocol;
      this.totalDurationMs = totalDurationMs;
      this.dnsDurationMs = dnsDurationMs;
      this.connectDurationMs = connectDurationMs;
      this.tlsDurationMs = tlsDurationMs;
      this.responseBodyBytes = responseBodyBytes;
      this.failed = failed;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoboFormOkHttpMetrics)) {
         return false;
      } else {
         RoboFormOkHttpMetrics metrics = (RoboFormOkHttpMetrics) other;
         // Fields are compared in declaration order. Nullable Longs go through areEqual, so two
         // nulls match. The protocol is compared by reference, which works because OkHttp's
         // Protocol is an enum.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tag, metrics.tag)) {
            return false;
         } else if (this.protocol != metrics.protocol) {
            return false;
         } else if (this.totalDurationMs != metrics.totalDurationMs) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dnsDurationMs, metrics.dnsDurationMs)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.connectDurationMs, metrics.connectDurationMs)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tlsDurationMs, metrics.tlsDurationMs)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.responseBodyBytes, metrics.responseBodyBytes)) {
            return false;
         } else {
            return this.failed == metrics.failed;
         }
      }
   }

   @Override
   public int hashCode() {
      // Accumulates in field order: each step adds a part and multiplies by 31, with null
      // contributing 0, and failed is added last without a multiply. Equal objects share every
      // part, which keeps the hash consistent with equals.
      int result = this.tag.hashCode();
      result = result * 31 + (this.protocol == null ? 0 : this.protocol.hashCode());
      // combine receives the running hash times 31, the long total and 31. The DNS part is then
      // added to its result before the next multiply.
      int hash = HashUtils2.combine(result * 31, this.totalDurationMs, 31);
      Long dns = this.dnsDurationMs;
      // result is reset to 0 here so it can act as the null contribution for responseBodyBytes
      // further down.
      result = 0;
      int part;
      if (dns == null) {
         part = 0;
      } else {
         part = dns.hashCode();
      }

      hash = (hash + part) * 31;
      Long duration = this.connectDurationMs;
      int connectPart;
      if (duration == null) {
         connectPart = 0;
      } else {
         connectPart = duration.hashCode();
      }

      hash = (hash + connectPart) * 31;
      duration = this.tlsDurationMs;
      if (duration == null) {
         part = 0;
      } else {
         part = duration.hashCode();
      }

      hash = (hash + part) * 31;
      duration = this.responseBodyBytes;
      if (duration != null) {
         result = duration.hashCode();
      }

      result = (hash + result) * 31;
      return Boolean.hashCode(this.failed) + result;
   }

   @Override
   public String toString() {
      // Lists every field by name, and null values print as null.
      StringBuilder builder = new StringBuilder();
      builder.append("RoboFormOkHttpMetrics(tag=");
      builder.append(this.tag);
      builder.append(", protocol=");
      builder.append(this.protocol);
      builder.append(", totalDurationMs=");
      builder.append(this.totalDurationMs);
      builder.append(", dnsDurationMs=");
      builder.append(this.dnsDurationMs);
      builder.append(", connectDurationMs=");
      builder.append(this.connectDurationMs);
      builder.append(", tlsDurationMs=");
      builder.append(this.tlsDurationMs);
      builder.append(", responseBodyBytes=");
      builder.append(this.responseBodyBytes);
      builder.append(", failed=");
      builder.append(this.failed);
      builder.append(")");
      return builder.toString();
   }
}
