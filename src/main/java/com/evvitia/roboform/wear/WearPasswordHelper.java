/*
 * Resolves a password for the wear flow through up to three sources. First it asks the lazily
 * created SecureDataStore singleton, with a PIN bundle in TIX mode only. Next it asks the store
 * again with an empty bundle. Last it falls back to RFlib's online password.
 * changePasswordsForWears launches the service companion's password change in App.appScope only
 * when biometrics are available.
 */
package com.evvitia.roboform.wear;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.secure.storage.SecureDataStore;

import com.evvitia.roboform.secure.BiometricHelper.BiometricAvailability;
import unnamed.CoroutineLauncher;
import unnamed.Logger6;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class WearPasswordHelper {

    public static final String getPassword(Context context) {
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        if (SecureDataStore.instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a store.
            synchronized (SecureDataStore.class) {
                if (SecureDataStore.instance == null) {
                    SecureDataStore.instance = new SecureDataStore(context);
                }
            }
        }
        SecureDataStore store = SecureDataStore.instance;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        store.warmUpKeystore();
        SecureDataStore secureDataStore = SecureDataStore.instance;
        if (secureDataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Bundle bundle = new Bundle();
        AndroidKeyStoreException keyStoreException = new AndroidKeyStoreException();
        // Only TIX mode adds the PIN. In any other mode the first lookup already uses an empty
        // bundle, so the retry repeats the same call.
        if (secureDataStore.getMode() == SecureDataStore.Mode.TIX) {
            bundle.putString("com.evvitia.roboform.secure.bundle_pin", secureDataStore.getPin(keyStoreException));
        }
        String passwordOrPin = secureDataStore.getPassword(bundle, keyStoreException);
        // A null result becomes "" so that one length check covers both the null and empty cases.
        if (passwordOrPin == null) {
            passwordOrPin = "";
        }
        if (passwordOrPin.length() == 0) {
            // retry without the PIN bundle
            String fallback = secureDataStore.getPassword(new Bundle(), keyStoreException);
            passwordOrPin = fallback == null ? "" : fallback;
        }
        // Example: the store returns null with the PIN bundle and "" without it, so both are empty
        // and the online password is returned.
        if (passwordOrPin.length() == 0) {
            return RFlib.getOnlinePassword(new SibErrorInfo());
        }
        return passwordOrPin;
    }

    public static void changePasswordsForWears() {
        Logger6.logWithFlags(12, "wearTag DataLayerService", "changePasswordsForWears");
        // When biometrics are unavailable, nothing is launched, and the log entry above is the
        // only effect.
        if (BiometricAvailability.current().isAvailable()) {
            Context appContext = App.appContext;
            if (appContext == null) {
                appContext = dev.tornelor.common.contextprovider.a.b();
            }
            final Context context = appContext;
            // Launches and returns at once; the caller does not wait for the wears to be updated.
            CoroutineLauncher.launch(App.appScope, null, null,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                            DataLayerListenerService.Companion.changePasswordsForWears(context, continuation), 3);
        }
    }
}
