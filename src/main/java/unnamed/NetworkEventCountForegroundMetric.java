/*
 * Supplies a fixed metric name string through getName, with a single shared instance kept in a
 * static field.
 */
package unnamed;

public final class NetworkEventCountForegroundMetric extends TimeSource2 {
    public static NetworkEventCountForegroundMetric instance;

    @Override // unnamed.TimeSource2
    public final String getName() {
        return "com.google.firebase.perf.NetworkEventCountForeground";
    }
}
