/*
 * Sets the restrictionManager field of a PurchaseValidator from a provider held since
 * construction; create builds the same injector as the constructor. Each injectMembers call asks
 * the provider again, so whether validators share one RestrictionManager depends on the provider,
 * not on this class.
 */
package com.evvitia.roboform.license.pumsverification;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseValidator_MembersInjector implements MembersInjector<PurchaseValidator> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public PurchaseValidator_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<PurchaseValidator> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new PurchaseValidator_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseValidator instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so restrictionManager has to stay non-private and in this
    // package.
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
