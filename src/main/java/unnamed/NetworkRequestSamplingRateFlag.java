/*
 * Flag whose only behaviour is returning its fixed key. INSTANCE starts null and is not assigned
 * in this class.
 */
package unnamed;

public final class NetworkRequestSamplingRateFlag extends TimeSource2 {
    public static NetworkRequestSamplingRateFlag INSTANCE;

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }
}
