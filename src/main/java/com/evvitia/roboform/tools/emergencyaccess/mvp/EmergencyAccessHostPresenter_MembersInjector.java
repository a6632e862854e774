/*
 * Sets the restriction manager and emergency API fields of an existing
 * EmergencyAccessHostPresenter. The constructor and the static create factory only store both
 * providers. Each provider is asked for a value only when injectMembers runs.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergencydata.api.EmergencyApi;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAccessHostPresenter_MembersInjector implements MembersInjector<EmergencyAccessHostPresenter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<EmergencyApi> emergencyApiProvider;

  public EmergencyAccessHostPresenter_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<EmergencyApi> emergencyApiProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.emergencyApiProvider = emergencyApiProvider;
  }

  /**
   * This has the same result as the constructor, but the return type is the MembersInjector
   * interface.
   */
  public static MembersInjector<EmergencyAccessHostPresenter> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<EmergencyApi> emergencyApiProvider) {
    return new EmergencyAccessHostPresenter_MembersInjector(restrictionManagerProvider, emergencyApiProvider);
  }

  @Override
  public void injectMembers(EmergencyAccessHostPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order, so if the restriction manager provider throws, the
    // emergency API field is left untouched.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.emergencyApi = emergencyApiProvider.get();
  }
}
