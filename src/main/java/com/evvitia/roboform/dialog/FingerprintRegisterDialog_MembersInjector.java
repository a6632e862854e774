/*
 * Dagger members injector that fills the controller field of a FingerprintRegisterDialog from a
 * provider. The constructor and create only store the provider, and each injectMembers call asks
 * it for an instance.
 */
package com.evvitia.roboform.dialog;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintRegisterDialog_MembersInjector implements MembersInjector<FingerprintRegisterDialog> {
    private static final boolean assertionsDisabled = true;
    private final Provider<FingerprintController> controllerProvider;

    public FingerprintRegisterDialog_MembersInjector(Provider<FingerprintController> controllerProvider) {
        // assertionsDisabled is a constant true, so this check never runs and the provider is
        // stored as given.
        if (!assertionsDisabled && controllerProvider == null) {
            throw new AssertionError();
        }
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<FingerprintRegisterDialog> create(Provider<FingerprintController> controllerProvider) {
        return new FingerprintRegisterDialog_MembersInjector(controllerProvider);
    }

    @Override
    public void injectMembers(FingerprintRegisterDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so whether dialogs share one controller
        // depends on how the provider is scoped.
        instance.controller = controllerProvider.get();
    }
}
