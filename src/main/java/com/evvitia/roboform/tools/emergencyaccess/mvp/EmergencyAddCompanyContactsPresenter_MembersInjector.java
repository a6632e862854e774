/*
 * Gives an existing EmergencyAddCompanyContactsPresenter its emergency API through Dagger's
 * MembersInjector. The provider is kept at construction and resolved on each injectMembers call.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddCompanyContactsPresenter_MembersInjector implements MembersInjector<EmergencyAddCompanyContactsPresenter> {
  private final Provider<EmergencyApi> emergencyApiProvider;

  public EmergencyAddCompanyContactsPresenter_MembersInjector(
      Provider<EmergencyApi> emergencyApiProvider) {
    this.emergencyApiProvider = emergencyApiProvider;
  }

  public static MembersInjector<EmergencyAddCompanyContactsPresenter> create(
      Provider<EmergencyApi> emergencyApiProvider) {
    return new EmergencyAddCompanyContactsPresenter_MembersInjector(emergencyApiProvider);
  }

  @Override
  public void injectMembers(EmergencyAddCompanyContactsPresenter instance) {
    // A null target throws before any provider lookup, so nothing is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so emergencyApi must stay reachable from this package.
    instance.emergencyApi = emergencyApiProvider.get();
  }
}
