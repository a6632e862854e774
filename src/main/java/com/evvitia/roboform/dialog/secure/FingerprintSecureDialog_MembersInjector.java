/*
 * Dagger members injector that fills the fingerprintController field of a FingerprintSecureDialog.
 * The constructor and create only store the provider, and each injectMembers call takes a fresh
 * value from it.
 */
package com.evvitia.roboform.dialog.secure;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintSecureDialog_MembersInjector implements MembersInjector<FingerprintSecureDialog> {
    private static final boolean assertionsDisabled = true;
    private final Provider<FingerprintController> controllerProvider;

    public FingerprintSecureDialog_MembersInjector(Provider<FingerprintController> controllerProvider) {
        // Because assertionsDisabled is a constant true, this null check is skipped and the
        // provider is stored unchecked.
        if (!assertionsDisabled && controllerProvider == null) {
            throw new AssertionError();
        }
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<FingerprintSecureDialog> create(Provider<FingerprintController> controllerProvider) {
        return new FingerprintSecureDialog_MembersInjector(controllerProvider);
    }

    @Override
    public void injectMembers(FingerprintSecureDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly, so it must stay visible to this package.
        instance.fingerprintController = controllerProvider.get();
    }
}
