/*
 * Names a trace event counter by returning a fixed background trace name from getTraceName.
 */
package unnamed;

public final class BackgroundTraceEventCount extends AbstractTraceEvent {
    public static BackgroundTraceEventCount INSTANCE;

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
