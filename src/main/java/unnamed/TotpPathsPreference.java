/*
 * Works in two calls. handleRequest answers whether the preferences contain the key, and
 * handleResponse removes the key from the result of mutableCopy and returns that. onStart does
 * nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Removes the stored TOTP paths preference when it is present.
 */
public final class TotpPathsPreference implements SuspendHandler {
    public final PreferenceKey prefKey = new PreferenceKey("PREF_AUTHENTICATOR_TOTP_PATHS");

    @Override
    public void onStart() {
    }

    @Override
    public Object handleRequest(Object obj, Continuation continuation) {
        Preferences preferences = (Preferences) obj;
        preferences.getClass();
        PreferenceKey preferenceKey = this.prefKey;
        preferenceKey.getClass();
        // Only key presence is checked, so a key stored with any value counts.
        return Boolean.valueOf(preferences.values.containsKey(preferenceKey));
    }

    @Override
    public Object handleResponse(Object obj, Continuation continuation) {
        Preferences preferences = ((Preferences) obj).mutableCopy();
        preferences.remove(this.prefKey);
        return preferences;
    }
}
