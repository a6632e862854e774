/*
 * Gives its TimeSource2 base a fixed trace name for counting background network events.
 */
package unnamed;

public final class NetworkEventCounter extends TimeSource2 {
    public static NetworkEventCounter instance;

    public NetworkEventCounter() {
    }

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }
}
