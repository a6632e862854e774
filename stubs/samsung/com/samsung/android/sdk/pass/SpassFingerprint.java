// Stand-in for the Samsung Pass SDK (not served by the registry): the fingerprint reader. There is
// none here: asking about fingers is unsupported, identifying cannot start, and registering ends at
// once with nothing registered.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        throw new UnsupportedOperationException("No Samsung fingerprint reader");
    }

    public void startIdentify(IdentifyListener listener) {
        throw new IllegalStateException("No Samsung fingerprint reader");
    }

    public void cancelIdentify() {
        throw new IllegalStateException("Identify is not running");
    }

    public void registerFinger(Context context, RegisterListener listener) {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public int getIdentifiedFingerprintIndex() {
        throw new IllegalStateException("No fingerprint was identified");
    }

    public String getGuideForPoorQuality() {
        throw new IllegalStateException("No fingerprint was identified");
    }

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public interface RegisterListener {
        void onFinished();
    }
}
