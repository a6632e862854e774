/*
 * Keeps the master password in a secure data store so it can be released later by a PIN or a
 * fingerprint instead of being typed. storePassword saves the PIN and the current master password,
 * and both login methods read the password back and pass it to LoginHolder's checkPassword, giving
 * an Observable<Boolean>. Behaviour depends on the store's mode: in TIX mode the PIN is handed to
 * the store in a Bundle, while other modes compare the PIN here. The isPinRequired and
 * isTouchRequired methods combine preferences, whether a password is stored, and the lockout state
 * of PinCodeProtection or TouchProtection.
 */
package com.evvitia.roboform.secure;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.secure.storage.SecureDataStore;

import rx.Observable;

public class LowSecureModeController {
    private static final String tag = LowSecureModeController.class.toString();

    /**
     * Created when the class loads, so the data store is taken from App.getContext() once and
     * shared by every caller.
     */
    private static LowSecureModeController instance = new LowSecureModeController();
    private SecureDataStore dataStore;

    private LowSecureModeController() {
        dataStore = SecureDataStore.getInstance(App.getContext());
    }

    public static LowSecureModeController getInstance() {
        Tracer.logLocation(tag);
        if (instance == null) {
            instance = new LowSecureModeController();
        }
        Tracer.logExit();
        return instance;
    }

    /**
     * The store is read with null params, and a keystore failure is logged and returned as false
     * instead of being thrown.
     */
    public Observable<Boolean> loginWithStoredPassword() {
        try {
            String storedPassword = dataStore.getPassword(null);
            return LoginHolder.getInstance().checkPassword(storedPassword);
        } catch (AndroidKeyStoreException e) {
            CrashlyticsCore.getInstance().logException(e);
        }
        return Observable.just(false);
    }

    /**
     * Store exceptions reach the caller; the PIN is saved before the master password from RFlib,
     * and only TIX mode adds the PIN to params.
     */
    public void storePassword(String password) throws AndroidKeyStoreException {
        Tracer.logLocation(tag);
        Bundle params = new Bundle();
        if (dataStore.getMode() == SecureDataStore.Mode.TIX) {
            params.putString(SecureDataStore.PARAM_PIN, password);
        }
        dataStore.storePin(password);
        Tracer.logVerbose("password_trace", "store password");
        dataStore.storePassword(RFlib.getMasterPassword(), params);

    }
    public void clearPin(Context context) {
        try {
            Tracer.logLocation(tag);
            dataStore.clearPin();
        } finally {
            Tracer.logExit();
        }
    }


    public boolean isPasswordStored() {
        try {
            Tracer.logLocation(tag);
            return dataStore.hasPassword();
        } finally {
            Tracer.logExit();
        }
    }

    /**
     * Outside TIX mode this does nothing.
     */
    public void clearPasswordIfTix() {
        if (dataStore.getMode() == SecureDataStore.Mode.TIX) {
            clearPassword(true);
        }
    }

    public void resetProtections() {
        PinCodeProtection.getInstance().resetAttempts();
        TouchProtection.getInstance().resetAttempts();
    }

    /**
     * Saves the current master password again under the existing unlock method. A PIN of "NONE" or
     * an empty PIN is skipped. When both PIN and fingerprint are enabled, only the PIN branch
     * runs, because the second test requires the PIN to be off.
     */
    public void updateStoredPassword() throws AndroidKeyStoreException {
        if (SecurePreferences.usesPin(App.getContext())) {
            String pin = SecureDataStore.getInstance(App.getContext()).getPin();
            if (!"NONE".equals(pin) && !TextUtils.isEmpty(pin)) {
                storePassword(pin);
            }
        }
        if (SecurePreferences.usesFingerprint(App.getContext()) && !SecurePreferences.usesPin(App.getContext())) {
            storePassword("");
        }
    }

    public boolean isPinStored() {
        try {
            Tracer.logLocation(tag);
            return dataStore.hasPin();
        } finally {
            Tracer.logExit();
        }
    }


    /**
     * In TIX mode the entered PIN goes to the store in params, and the store's getPassword decides
     * the result. Other modes first compare the PIN with the stored one, and a mismatch returns
     * false before the password is read.
     */
    public Observable<Boolean> loginWithPin(String enteredPassword) {
        Tracer.logLocation(tag);
        String storedPassword;
        Bundle params = new Bundle();
        if (dataStore.getMode() == SecureDataStore.Mode.TIX) {
            params.putString(SecureDataStore.PARAM_PIN, enteredPassword);
        } else {
            try {
                storedPassword = dataStore.getPin();
            } catch (AndroidKeyStoreException e) {
                // If the stored PIN can't be read, PIN unlock is locked out and turned off in
                // preferences, so isPinRequired then returns false.
                PinCodeProtection.getInstance().lockOut();
                SecurePreferences.setPinEnabled(App.getContext(), false);
                return Observable.just(false);
            }
            if (!TextUtils.equals(enteredPassword, storedPassword)) {
                return Observable.just(false);
            }
        }
        try {
            storedPassword = dataStore.getPassword(params);
        } catch (AndroidKeyStoreException e) {
            return Observable.just(false);
        }

        return LoginHolder.getInstance().checkPassword(storedPassword);
    }

    public void storePin(String PIN) {
        dataStore.convertIfNeeded(PIN);
    }

    /**
     * True only when the PIN is enabled, a password is stored and PIN protection is not locked
     * out.
     */
    public boolean isPinRequired(Context context) {
        try {
            Tracer.logLocation(tag);
            if (SecurePreferences.usesPin(context)
                    && isPasswordStored()
                    && !PinCodeProtection.getInstance().isLockedOut() ) {
                return true;
            }
            return false;
        } finally {
            Tracer.logExit();
        }
    }

    /**
     * The same three checks as isPinRequired, applied to the fingerprint setting and
     * TouchProtection.
     */
    public boolean isTouchRequired(Context context) {
        try {
            Tracer.logLocation(tag);
            if (SecurePreferences.usesFingerprint(context)
                    && isPasswordStored()
                    && !TouchProtection.getInstance().isLockedOut() ) {
                return true;
            }
            return false;
        } finally {
            Tracer.logExit();
        }
    }

    public boolean isKeystoreMode() {
        return dataStore.getMode() == SecureDataStore.Mode.KEYSTORE;
    }

    public void clearPassword(boolean keepSession) {
        try {
            Tracer.logLocation(tag);
            dataStore.clearPassword();
        } finally {
            Tracer.logExit();
        }

    }

    public boolean isProtectionEnabled(Context context) {
        return SecurePreferences.usesPin(context) || SecurePreferences.usesFingerprint(context);
    }
}
