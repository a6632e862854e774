/*
 * Fills the injected fields of an UnlockRoboFormByFragment from two javax.inject providers.
 * injectMembers calls get() on each provider and assigns restrictionManager, then
 * fingerprintController. create is a static factory over the constructor. A null fragment is
 * rejected with NullPointerException.
 */
package com.evvitia.roboform.securewizard;

import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockRoboFormByFragment_MembersInjector implements MembersInjector<UnlockRoboFormByFragment> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FingerprintController> fingerprintControllerProvider;

  public UnlockRoboFormByFragment_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider, Provider<FingerprintController> fingerprintControllerProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider
    // surfaces when injectMembers calls get().
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
    assert fingerprintControllerProvider != null;
    this.fingerprintControllerProvider = fingerprintControllerProvider;
  }

  public static MembersInjector<UnlockRoboFormByFragment> create(Provider<RestrictionManager> restrictionManagerProvider, Provider<FingerprintController> fingerprintControllerProvider) {
    return new UnlockRoboFormByFragment_MembersInjector(restrictionManagerProvider, fingerprintControllerProvider);
  }

  @Override
  public void injectMembers(UnlockRoboFormByFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether fragments share an instance depends on how the
    // provider is scoped.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.fingerprintController = fingerprintControllerProvider.get();
  }

}
