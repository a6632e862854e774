package com.evvitia.roboform.preferences;

import android.content.SharedPreferences;

import com.evvitia.roboform.App;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

public final class SecurePreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Stays null until the lock type first changes.
     */
    public kotlinx.coroutines.Job listenerJob;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Restart the job whenever the lock type changes
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "pref_lock_roboform_type")) {
            kotlinx.coroutines.Job job = this.listenerJob;
            if (job != null) {
                job.cancel(null);
            }
            // The new job replaces the stored reference, so only the latest launch is reached on
            // the next lock type change. Changes to any other key are ignored.
            this.listenerJob = CoroutineLauncher.launch(App.appScope, CoroutineContexts.background, null, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> {
                // The new lock type is read back through SecurePreferences' getter, which applies
                // the authentication policy to it: a type the policy disables is written back as
                // the one allowed (a stale policy cache is reloaded on the way).
                SecurePreferences.INSTANCE.getLockType();
                return kotlin.Unit.INSTANCE;
            }, 2);
        }
    }
}
