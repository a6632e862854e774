/*
 * Dagger factory that builds an EmergencyApi from a provider of RestrictionManager.
 */
package com.evvitia.roboform.emergency.api;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyApi_Factory implements Factory<EmergencyApi> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EmergencyApi_Factory(Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  /**
   * Each call makes a new EmergencyApi and asks the provider for its RestrictionManager again;
   * this class caches nothing, so any sharing of instances depends on the provider.
   */
  @Override
  public EmergencyApi get() {
    return new EmergencyApi(restrictionManagerProvider.get());
  }

  public static Factory<EmergencyApi> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new EmergencyApi_Factory(restrictionManagerProvider);
  }
}
