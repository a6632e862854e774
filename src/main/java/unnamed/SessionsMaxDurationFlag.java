/*
 * Supplies the Firebase Performance flag name and the remote config key for the maximum session
 * length in minutes.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends TimeSource2 {

    public static SessionsMaxDurationFlag instance;

    @Override
    public final String getFlagName() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getRemoteConfigKey() {
        return "sessions_max_length_minutes";
    }
}
