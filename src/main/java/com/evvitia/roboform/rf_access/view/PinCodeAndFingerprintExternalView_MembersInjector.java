/*
 * Gives a PinCodeAndFingerprintExternalView its fingerprintController through Dagger's
 * MembersInjector contract. The provider is captured at construction or through create(). Each
 * injectMembers call reads one value from the provider and assigns it to the instance's field.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeAndFingerprintExternalView_MembersInjector implements MembersInjector<PinCodeAndFingerprintExternalView> {
  private final Provider<FingerprintController> fingerprintControllerProvider;

  public PinCodeAndFingerprintExternalView_MembersInjector(Provider<FingerprintController> fingerprintControllerProvider) {
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<PinCodeAndFingerprintExternalView> create(Provider<FingerprintController> fingerprintControllerProvider) {
    return new PinCodeAndFingerprintExternalView_MembersInjector(fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(PinCodeAndFingerprintExternalView instance) {
    // Null is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fingerprintController = fingerprintControllerProvider.get();
  }
}
