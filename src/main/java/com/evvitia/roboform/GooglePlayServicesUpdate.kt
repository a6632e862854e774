/*
 * Checks Play Services availability and records it via setGmsComponentsEnabled; only when
 * available, it installs the Google provider below SDK 37 and, once the home directory is ready,
 * applies the tracking preference, which defaults to true.
 */
package com.evvitia.roboform

import android.os.Build
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import unnamed.FirebaseCollectionToggle
import unnamed.PlayServicesChecker
import unnamed.ProviderTools

fun App.handleGooglePlayServicesUpdate() {
    val appContext = applicationContext.applicationContext
    val isGmsAvailable =
            PlayServicesChecker.instance.isAvailable(appContext)
    App.setGmsComponentsEnabled(appContext, isGmsAvailable)
    if (!isGmsAvailable) return

    if (Build.VERSION.SDK_INT < 37) {
        // Holding providerLock keeps this install from overlapping other code using that lock.
        synchronized(ProviderTools.providerLock) {
            ProviderTools.installGoogleProvider(appContext)
        }
    }
    if (HomeDir.isReady) {
        // Apply the user's tracking preference once the home directory is ready
        FirebaseCollectionToggle.setDataCollectionEnabled(
            appContext,
            Preferences.sharedPreferences
                .getBoolean("pref_firebase_tracking",
            true)
        )
    }
}
