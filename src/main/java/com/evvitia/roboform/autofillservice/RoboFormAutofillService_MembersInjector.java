/*
 * Implements Dagger's MembersInjector for RoboFormAutofillService. create wraps a
 * RestrictionManager provider, and injectMembers writes provider.get() into the service's
 * restrictionManager field. Each call asks the provider again, so whether one manager is shared
 * depends on the binding's scope.
 */
package com.evvitia.roboform.autofillservice;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoboFormAutofillService_MembersInjector implements MembersInjector<RoboFormAutofillService> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public RoboFormAutofillService_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<RoboFormAutofillService> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new RoboFormAutofillService_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(RoboFormAutofillService instance) {
    if (instance == null) {
      // A null target is rejected before the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible to this package.
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
