/*
 * Supplies a flag's full name and short key as two fixed strings for AbstractTraceEvent.
 */
package unnamed;

public final class SessionsMemoryCaptureFrequencyFgFlag extends AbstractTraceEvent {
   public static SessionsMemoryCaptureFrequencyFgFlag instance;

   @Override
   public final String getFlagName() {
      // This full name stays separate from the short key returned below.
      return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
   }

   @Override
   public final String getFlagKey() {
      return "sessions_memory_capture_frequency_fg_ms";
   }
}
