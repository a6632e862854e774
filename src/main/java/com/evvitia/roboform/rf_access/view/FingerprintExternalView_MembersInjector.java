/*
 * Sets fingerprintController on a FingerprintExternalView from a Provider, taking one value from
 * the provider on each injectMembers call. The static create method and the constructor build the
 * same injector.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintExternalView_MembersInjector implements MembersInjector<FingerprintExternalView> {
  private final Provider<FingerprintController> fingerprintControllerProvider;

  public FingerprintExternalView_MembersInjector(Provider<FingerprintController> fingerprintControllerProvider) {
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<FingerprintExternalView> create(Provider<FingerprintController> fingerprintControllerProvider) {
    return new FingerprintExternalView_MembersInjector(fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(FingerprintExternalView instance) {
    // A null instance throws NullPointerException instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.fingerprintController = fingerprintControllerProvider.get();
    }
  }
}
