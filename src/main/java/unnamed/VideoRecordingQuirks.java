/*
 * Holds fixed defaults, a 320×240 size and a false flag, and at construction fetches the
 * repeating-stream video recording quirk from the shared bus by its class.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

public final class VideoRecordingQuirks {

   public static final Size fallbackSize = new Size(320, 240);
   public static final BooleanFlag defaultConfig = new BooleanFlag(false);

   public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk =
         (RepeatingStreamConstraintForVideoRecordingQuirk)
               BusRegistry.sharedBus.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);


}
