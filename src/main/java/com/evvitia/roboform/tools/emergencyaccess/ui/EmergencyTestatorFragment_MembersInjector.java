/*
 * Sets the navigation components holder on an existing EmergencyTestatorFragment through Dagger's
 * MembersInjector. The provider is kept from construction and resolved inside each injectMembers
 * call.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyTestatorFragment_MembersInjector implements MembersInjector<EmergencyTestatorFragment> {
  /**
   * The provider is held unresolved, and no value is fetched until injectMembers runs.
   */
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyTestatorFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<EmergencyTestatorFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyTestatorFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyTestatorFragment instance) {
    // A null target fails fast, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct write, so navigationComponents must stay visible to this package, and
    // injecting twice replaces it.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
