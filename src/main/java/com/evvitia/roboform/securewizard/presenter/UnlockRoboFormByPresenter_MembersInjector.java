/*
 * Does the same job for UnlockRoboFormByPresenter with two dependencies, the restriction manager
 * and the fingerprint controller. The injector keeps the providers it was given. On each
 * injectMembers call it writes one get() result into each of the presenter's fields. create is a
 * static shortcut for the constructor with the same argument order.
 */
package com.evvitia.roboform.securewizard.presenter;

import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockRoboFormByPresenter_MembersInjector implements MembersInjector<UnlockRoboFormByPresenter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FingerprintController> fingerprintControllerProvider;

  public UnlockRoboFormByPresenter_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FingerprintController> fingerprintControllerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<UnlockRoboFormByPresenter> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FingerprintController> fingerprintControllerProvider) {
    return new UnlockRoboFormByPresenter_MembersInjector(restrictionManagerProvider, fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(UnlockRoboFormByPresenter instance) {
    // A null presenter fails fast with NullPointerException, leaving both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.fingerprintController = fingerprintControllerProvider.get();
  }
}
