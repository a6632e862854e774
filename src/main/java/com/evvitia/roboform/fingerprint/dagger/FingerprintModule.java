/*
 * Builds a new FingerprintController from the given Context on each call.
 */
package com.evvitia.roboform.fingerprint.dagger;

import android.content.Context;

import com.evvitia.roboform.fingerprint.FingerprintController;

public class FingerprintModule {

    FingerprintController createFingerprintController(Context context) {
        return new FingerprintController(context);
    }
}
