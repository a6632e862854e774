/*
 * Gives an existing EmergencyTestatorPresenter its repository through Dagger's MembersInjector.
 * The provider is stored at construction and resolved inside each injectMembers call, so one
 * injector can fill many presenters.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyTestatorPresenter_MembersInjector implements MembersInjector<EmergencyTestatorPresenter> {
  private final Provider<EmergencyRepository> emergencyRepositoryProvider;

  public EmergencyTestatorPresenter_MembersInjector(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
  }

  public static MembersInjector<EmergencyTestatorPresenter> create(
      Provider<EmergencyRepository> emergencyRepositoryProvider) {
    return new EmergencyTestatorPresenter_MembersInjector(emergencyRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencyTestatorPresenter instance) {
    // A null target fails before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so repository must stay visible to this package.
    instance.repository = emergencyRepositoryProvider.get();
  }
}
