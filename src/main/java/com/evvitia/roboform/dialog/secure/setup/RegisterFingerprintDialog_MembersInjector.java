/*
 * Dagger members injector that sets RegisterFingerprintDialog's fingerprintController field by
 * calling the provider's get() on each injectMembers call. A null instance is rejected with a
 * NullPointerException before the provider is touched.
 */
package com.evvitia.roboform.dialog.secure.setup;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFingerprintDialog_MembersInjector implements MembersInjector<RegisterFingerprintDialog> {
  private final Provider<FingerprintController> fingerprintControllerProvider;

  public RegisterFingerprintDialog_MembersInjector(Provider<FingerprintController> fingerprintControllerProvider) {  
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<RegisterFingerprintDialog> create(Provider<FingerprintController> fingerprintControllerProvider) {  
    return new RegisterFingerprintDialog_MembersInjector(fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(RegisterFingerprintDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fingerprintController = fingerprintControllerProvider.get();
  }
}
