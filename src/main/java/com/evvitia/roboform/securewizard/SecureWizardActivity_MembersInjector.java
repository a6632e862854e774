/*
 * Fills the three dependency fields of a SecureWizardActivity from providers held since
 * construction. A caller builds the injector once, through the constructor or the static create
 * factory, and then calls injectMembers on each activity instance. Every call asks each provider
 * for a value with get(), so whether activities share one controller, manager or sender depends on
 * how those providers are scoped.
 */
package com.evvitia.roboform.securewizard;

import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureWizardActivity_MembersInjector implements MembersInjector<SecureWizardActivity> {
  private final Provider<FingerprintController> fingerprintControllerProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  public SecureWizardActivity_MembersInjector(
      Provider<FingerprintController> fingerprintControllerProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    this.fingerprintControllerProvider = fingerprintControllerProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  public static MembersInjector<SecureWizardActivity> create(
      Provider<FingerprintController> fingerprintControllerProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new SecureWizardActivity_MembersInjector(fingerprintControllerProvider, restrictionManagerProvider, firebaseEventSenderProvider);
  }

  @Override
  public void injectMembers(SecureWizardActivity instance) {
    // A null target is rejected before any provider is queried, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns directly into the activity's fields, which therefore cannot be private. The order
    // follows the field declarations.
    instance.fingerprintController = fingerprintControllerProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.firebaseEventSender = firebaseEventSenderProvider.get();
  }
}
