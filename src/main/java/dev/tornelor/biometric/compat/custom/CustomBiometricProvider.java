package dev.tornelor.biometric.compat.custom;

import android.content.Context;

/**
 * Supplies the manager of an external (custom) biometric engine.
 */

public abstract class CustomBiometricProvider {

    /**
     * Called with a Context each time, so an implementation may return a new or a shared manager.
     */
    public abstract AbstractCustomBiometricManager getCustomManager(Context context);
}
