// Stand-in for the Samsung Pass SDK's SpassFingerprint, which no registry serves: no fingerprint
// sensor and no registered fingers; identify is refused and register ends at once.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public interface RegisterListener {
        void onFinished();
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
        throw new IllegalStateException("No fingerprint sensor");
    }

    public void cancelIdentify() {
    }

    public int getIdentifiedFingerprintIndex() {
        throw new IllegalStateException("No finger was identified");
    }

    public String getGuideForPoorQuality() {
        return "";
    }

    public void registerFinger(Context context, RegisterListener listener) {
        listener.onFinished();
    }
}
