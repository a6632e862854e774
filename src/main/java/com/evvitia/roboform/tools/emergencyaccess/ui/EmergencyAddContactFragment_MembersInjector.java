/*
 * Sets the navigation components holder on an existing EmergencyAddContactFragment using Dagger's
 * MembersInjector. The constructor and create only keep the provider, and injectMembers reads it
 * once per call.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddContactFragment_MembersInjector implements MembersInjector<EmergencyAddContactFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyAddContactFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<EmergencyAddContactFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyAddContactFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyAddContactFragment instance) {
    // The null guard runs first, so no provider lookup happens for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible to this package.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
