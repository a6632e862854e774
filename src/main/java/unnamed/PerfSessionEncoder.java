/*
 * Encodes a SessionCollectionStatus as three named fields, performance, crashlytics and
 * sessionSamplingRate, written in that order through a FieldValueWriter. The field keys are made
 * once in the static initializer and reused by the single INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class PerfSessionEncoder implements Acceptor {
   public static final PerfSessionEncoder INSTANCE;
   public static final EncoderField PERFORMANCE_KEY;
   public static final EncoderField CRASHLYTICS_KEY;
   public static final EncoderField SESSION_SAMPLING_RATE_KEY;

   static {
      PerfSessionEncoder instance = new PerfSessionEncoder();
      INSTANCE = instance;
      PERFORMANCE_KEY = EncoderField.of("performance");
      CRASHLYTICS_KEY = EncoderField.of("crashlytics");
      SESSION_SAMPLING_RATE_KEY = EncoderField.of("sessionSamplingRate");
   }

   @Override
   public final void accept(Object value, Object writer) throws IOException {
      // Both casts throw ClassCastException for other types; the sampling rate goes through
      // addDouble, the other two through add.
      SessionCollectionStatus status = (SessionCollectionStatus)value;
      FieldValueWriter fieldWriter = (FieldValueWriter)writer;
      fieldWriter.add(PERFORMANCE_KEY, status.performance);
      fieldWriter.add(CRASHLYTICS_KEY, status.crashlytics);
      fieldWriter.addDouble(SESSION_SAMPLING_RATE_KEY, status.sessionSamplingRate);
   }
}
