/*
 * Copies seven optional settings out of a ChannelSet builder into final fields, casting each one.
 * A null builder value stays null, and a value of another type throws a ClassCastException during
 * construction.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.internal.mlkit_vision_common.zzio;

public final class VisionModelConfig {
   public final Long durationMillis;
   public final zzio modelType;
   public final zzii eventType;
   public final Integer widthHint;
   public final Integer heightHint;
   public final Integer rotation;
   public final Integer maxFrames;

   public VisionModelConfig(ChannelSet builder) {
      this.durationMillis = (Long)builder.durationMillis;
      this.modelType = (zzio)builder.modelType;
      this.eventType = (zzii)builder.eventType;
      this.widthHint = (Integer)builder.widthHint;
      this.heightHint = (Integer)builder.heightHint;
      this.rotation = (Integer)builder.rotation;
      this.maxFrames = (Integer)builder.maxFrames;
   }
}
