/*
 * Gives an existing EmergencyContactPresenter its repository through Dagger's MembersInjector. The
 * provider is stored once and resolved anew on each injectMembers call, so injecting again
 * overwrites the field.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyContactPresenter_MembersInjector implements MembersInjector<EmergencyContactPresenter> {
  private final Provider<EmergencyRepository> emergencyRepositoryProvider;

  public EmergencyContactPresenter_MembersInjector(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
  }

  public static MembersInjector<EmergencyContactPresenter> create(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    return new EmergencyContactPresenter_MembersInjector(emergencyRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencyContactPresenter instance) {
    // A null target fails fast, before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct write, so the repository field must stay reachable from this package.
    instance.repository = emergencyRepositoryProvider.get();
  }
}
