/*
 * Gives an existing EmergencyAddContactPresenter its repository field through Dagger's
 * MembersInjector. The repository provider is held from construction and resolved once per
 * injectMembers call.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddContactPresenter_MembersInjector implements MembersInjector<EmergencyAddContactPresenter> {
  private final Provider<EmergencyRepository> emergencyRepositoryProvider;

  public EmergencyAddContactPresenter_MembersInjector(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
  }

  /**
   * This static factory has the same effect as the constructor.
   */
  public static MembersInjector<EmergencyAddContactPresenter> create(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    return new EmergencyAddContactPresenter_MembersInjector(emergencyRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencyAddContactPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is named repository, not emergencyRepository. Because this is a direct
    // write, the field must stay visible to this package.
    instance.repository = emergencyRepositoryProvider.get();
  }
}
