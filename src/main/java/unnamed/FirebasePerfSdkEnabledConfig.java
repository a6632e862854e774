/*
 * Supplies the fixed key "com.google.firebase.perf.SdkEnabled" to TimeSource2; instance is a
 * static slot not set here.
 */
package unnamed;

public final class FirebasePerfSdkEnabledConfig extends TimeSource2 {
    public static FirebasePerfSdkEnabledConfig instance;

    @Override
    public final String getSdkEnabledKey() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
