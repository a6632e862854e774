/*
 * Builder-style wrapper over a q0 message that forwards two int settings to the held instance,
 * cast to w.
 */
package unnamed;

import com.google.android.gms.internal.measurement.q0;
import com.google.android.gms.internal.measurement.w;

public final class MeasurementClient extends MeasurementEventBase {
   public final void setBatchSize(int batchSize) {
      // copyOnWrite runs before each change to instance, and any new setter has to keep that
      // order.
      this.copyOnWrite();
      ((w)this.instance).r(batchSize);
   }

   public final void setFlushInterval(int interval) {
      this.copyOnWrite();
      ((w)this.instance).s(interval);
   }

   public MeasurementClient(q0 message) {
      super(message);
   }
}
