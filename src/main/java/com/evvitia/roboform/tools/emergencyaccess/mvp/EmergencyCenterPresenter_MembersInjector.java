/*
 * Sets the restriction manager and repository fields of an existing EmergencyCenterPresenter. The
 * constructor and the static create factory both just store the two providers. The values are
 * fetched only when injectMembers runs, with one get() per provider per call.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyRepository;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyCenterPresenter_MembersInjector implements MembersInjector<EmergencyCenterPresenter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<EmergencyRepository> emergencyRepositoryProvider;

  public EmergencyCenterPresenter_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
  }

  public static MembersInjector<EmergencyCenterPresenter> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    return new EmergencyCenterPresenter_MembersInjector(restrictionManagerProvider, emergencyRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencyCenterPresenter instance) {
    if (instance == null) {
      // This is thrown before either provider is read, so a null target costs no lookups.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in this order, so a failure in the first get() leaves repository
    // unset.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.repository = emergencyRepositoryProvider.get();
  }
}
