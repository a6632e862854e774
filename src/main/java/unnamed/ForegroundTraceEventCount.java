/*
 * Config flag whose event name is the Firebase Performance key for foreground trace event counts.
 */
package unnamed;

public final class ForegroundTraceEventCount extends ConfigFlag {
    public static ForegroundTraceEventCount instance;

    @Override
   public final String getEventName() {
      return "com.google.firebase.perf.TraceEventCountForeground";
   }
}
