/*
 * Forwards biometric authentication events to a softly referenced AuthenticationCallback and wraps
 * each event's data in an AuthenticationResult. Every event first passes the same gate: it goes on
 * when owner is null or when f.H returns true for owner, and is dropped otherwise. The integer
 * that each event carries is used as a key into typeMap to attach a BiometricType to the result.
 * onError, onSucceeded and, for missing permissions only, onFailed also call e.set(false) before
 * the callback is looked up.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricType;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class AuthCallbackAdapter implements IndexedSetter {
    /**
     * Held softly, so the adapter does not keep the callback alive; once the reference is cleared,
     * events that pass the gate are silently discarded.
     */
    public final SoftReference<AuthenticationCallback> callbackRef;
    /**
     * A null owner turns the gate off and lets every event through.
     */
    public final Object owner;
    /**
     * A key with no entry yields a null BiometricType in the result rather than an error.
     */
    public final HashMap<Integer, BiometricType> typeMap;

    public AuthCallbackAdapter(Object owner, SoftReference<AuthenticationCallback> callbackRef2, HashMap<Integer, BiometricType> hashMap) {
        this.owner = owner;
        this.callbackRef = callbackRef2;
        this.typeMap = hashMap;
    }

    @Override 
    public void onHelp(CharSequence charSequence) {
        Object obj = this.owner;
        if (obj == null || dev.tornelor.biometric.compat.engine.a.f.H(obj)) {
            // Help text is forwarded unchanged, with no type lookup, and e is not touched.
            AuthenticationCallback authenticationCallback = this.callbackRef.get();
            if (authenticationCallback != null) {
                authenticationCallback.onHelp(charSequence);
            }
        }
    }

    @Override 
    public void onError(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence) {
        Object obj = this.owner;
        if (obj == null || dev.tornelor.biometric.compat.engine.a.f.H(obj)) {
            // Runs before the reference is read, so it happens even when the callback has already
            // been cleared.
            dev.tornelor.biometric.compat.engine.a.e.set(false);
            AuthenticationCallback authenticationCallback = this.callbackRef.get();
            if (authenticationCallback != null) {
                BiometricType biometricType = this.typeMap.get(i);
                authenticationCallback.onError(new AuthenticationResult(biometricType, null, authenticationFailureReason, charSequence, 18));
            }
        }
    }

    @Override 
    public void onFailed(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence) {
        Object obj = this.owner;
        if (obj == null || dev.tornelor.biometric.compat.engine.a.f.H(obj)) {
            // Only this failure reason calls e.set(false); other failures leave it untouched.
            if (authenticationFailureReason == AuthenticationFailureReason.MISSING_PERMISSIONS_ERROR) {
                dev.tornelor.biometric.compat.engine.a.e.set(false);
            }
            AuthenticationCallback authenticationCallback = this.callbackRef.get();
            if (authenticationCallback != null) {
                BiometricType biometricType = this.typeMap.get(i);
                // Text that StringChecks.isBlank reports as blank is replaced by null, so the
                // callback receives either a message or nothing.
                if (charSequence == null || StringChecks.isBlank(charSequence)) {
                    charSequence = null;
                }
                authenticationCallback.onFailed(new AuthenticationResult(biometricType, null, authenticationFailureReason, charSequence, 18));
            }
        }
    }

    @Override 
    public void onSucceeded(int i, BiometricCryptoObject biometricCryptoObject) {
        Object obj = this.owner;
        if (obj == null || dev.tornelor.biometric.compat.engine.a.f.H(obj)) {
            dev.tornelor.biometric.compat.engine.a.e.set(false);
            AuthenticationCallback authenticationCallback = this.callbackRef.get();
            if (authenticationCallback != null) {
                BiometricType biometricType = this.typeMap.get(i);
                // The success result carries the crypto object and leaves both the failure reason
                // and the message null.
                authenticationCallback.onSucceeded(new AuthenticationResult(biometricType, biometricCryptoObject, null, null, 28));
            }
        }
    }

    @Override 
    public void onStatus(int i, SoftwarePromptStatus softwarePromptStatus) {
        Object obj = this.owner;
        if (obj == null || dev.tornelor.biometric.compat.engine.a.f.H(obj)) {
            AuthenticationCallback authenticationCallback = this.callbackRef.get();
            if (authenticationCallback != null) {
                BiometricType biometricType = this.typeMap.get(i);
                if (authenticationCallback instanceof AuthenticationCallback) {
                    authenticationCallback.onStatus(softwarePromptStatus, biometricType);
                    return;
                }
                authenticationCallback.onHelp(softwarePromptStatus.getMessage());
            }
        }
    }
}
