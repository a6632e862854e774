/*
 * Sets the navigation components holder on an existing EmergencyAccessHostFragment through
 * Dagger's MembersInjector. The provider is stored by the constructor or by create, and it is read
 * only inside injectMembers, once per call.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAccessHostFragment_MembersInjector implements MembersInjector<EmergencyAccessHostFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyAccessHostFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<EmergencyAccessHostFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyAccessHostFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyAccessHostFragment instance) {
    // A null fragment fails before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field name differs from the provider's type name. The field must stay reachable from
    // this package for this write to work.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
