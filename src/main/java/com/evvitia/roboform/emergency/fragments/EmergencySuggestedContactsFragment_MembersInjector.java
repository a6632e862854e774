/*
 * Stores a provider and, when injectMembers gets a non-null fragment, sets its emergencyApi field
 * from it.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencySuggestedContactsFragment_MembersInjector implements MembersInjector<EmergencySuggestedContactsFragment> {
  private final Provider<EmergencyApi> apiProvider;

  public EmergencySuggestedContactsFragment_MembersInjector(Provider<EmergencyApi> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<EmergencySuggestedContactsFragment> create(
      Provider<EmergencyApi> apiProvider) {
    return new EmergencySuggestedContactsFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(EmergencySuggestedContactsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each call, with no value cached by this injector.
    instance.emergencyApi = apiProvider.get();
  }
}
