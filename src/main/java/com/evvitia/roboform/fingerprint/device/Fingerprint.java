/*
 * Abstracts a fingerprint backend: scan results arrive as events on observeEvents, while the other
 * methods query, start, cancel or set up the sensor.
 */
package com.evvitia.roboform.fingerprint.device;

import android.content.Context;

import com.evvitia.roboform.fingerprint.FingerprintEvent;

import rx.Observable;

public interface Fingerprint {
    Observable<FingerprintEvent> observeEvents();
    void startAuthenticate() throws IllegalStateException;
    boolean isHardwareDetected();
    void cancelAuthenticate();
    boolean hasEnrolledFingerprints();
    void enroll(Context authContext);
}
