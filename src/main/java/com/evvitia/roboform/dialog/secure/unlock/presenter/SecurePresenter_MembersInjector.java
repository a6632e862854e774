/*
 * Supplies a SecurePresenter with its FingerprintController through Dagger member injection. Use
 * create or the constructor to keep the provider, then call injectMembers on each presenter; the
 * field is filled only at that point, so the presenter cannot use it before injection.
 */
package com.evvitia.roboform.dialog.secure.unlock.presenter;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurePresenter_MembersInjector implements MembersInjector<SecurePresenter> {
  private final Provider<FingerprintController> fingerprintControllerProvider;

  public SecurePresenter_MembersInjector(Provider<FingerprintController> fingerprintControllerProvider) {
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<SecurePresenter> create(Provider<FingerprintController> fingerprintControllerProvider) {
    return new SecurePresenter_MembersInjector(fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(SecurePresenter instance) {
    // A null target is rejected before the provider is asked for anything, so the provider is
    // never called in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fingerprintController = fingerprintControllerProvider.get();
  }
}
