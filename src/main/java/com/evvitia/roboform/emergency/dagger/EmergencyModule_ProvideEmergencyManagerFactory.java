/*
 * Factory that produces EmergencyApi instances by delegating to EmergencyModule's provider method.
 * Each get call pulls a RestrictionManager from the held provider, passes it to the module and
 * rejects a null result. The static create method only wraps the module and provider without
 * resolving anything.
 */
package com.evvitia.roboform.emergency.dagger;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyModule_ProvideEmergencyManagerFactory implements Factory<EmergencyApi> {
  private final EmergencyModule module;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EmergencyModule_ProvideEmergencyManagerFactory(
      EmergencyModule module, Provider<RestrictionManager> restrictionManagerProvider) {
    this.module = module;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  @Override
  public EmergencyApi get() {
    EmergencyApi result =
        module.provideEmergencyManager(restrictionManagerProvider.get());
    // A null from the module fails here instead of reaching injection sites.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<EmergencyApi> create(
      EmergencyModule module, Provider<RestrictionManager> restrictionManagerProvider) {
    return new EmergencyModule_ProvideEmergencyManagerFactory(module, restrictionManagerProvider);
  }
}
