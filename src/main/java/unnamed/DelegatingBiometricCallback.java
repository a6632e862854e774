package unnamed;

import kotlin.text.StringsKt;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

public final class DelegatingBiometricCallback implements IndexedSetter, BiometricCallback {
    public final BiometricCallback delegate;
    public final PredicateSupplier enabledProvider;
    public final int sourceId;

    public DelegatingBiometricCallback(BiometricCallback biometricCallback, int i, PredicateSupplier predicateSupplier) {
        biometricCallback.getClass();
        this.delegate = biometricCallback;
        this.sourceId = i;
        this.enabledProvider = predicateSupplier;
    }

    @Override
    public final void onAttemptFailed(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence) {
        this.delegate.onAttemptFailed(i, authenticationFailureReason, charSequence);
    }

    @Override
    public final void onError(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence) {
        this.delegate.onError(i, authenticationFailureReason, charSequence);
    }

    @Override
    public final void onMessage(CharSequence charSequence) {
        if (charSequence != null && !StringsKt.isBlank(charSequence)) {
            setEntry(this.sourceId, new SoftwarePromptStatus(charSequence, false, 6));
        }
    }

    @Override
    public final void onStateChanged(int i, BiometricCryptoObject biometricCryptoObject) {
        this.delegate.onStateChanged(i, biometricCryptoObject);
    }

    @Override
    public final void setEntry(int i, SoftwarePromptStatus softwarePromptStatus) {
        if (((Boolean) this.enabledProvider.invoke()).booleanValue()) {
            CoroutineHelpers.dispatchUpdate(this.delegate, this.sourceId, softwarePromptStatus);
        }
    }
}
