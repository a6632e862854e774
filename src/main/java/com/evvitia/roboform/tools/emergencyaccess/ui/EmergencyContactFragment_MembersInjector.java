/*
 * Sets the navigation components holder of an existing EmergencyContactFragment through Dagger's
 * MembersInjector. Its single provider is stored at construction and asked for a value each time
 * injectMembers runs.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyContactFragment_MembersInjector implements MembersInjector<EmergencyContactFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyContactFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  /**
   * This is equivalent to the constructor, but it returns the MembersInjector interface.
   */
  public static MembersInjector<EmergencyContactFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyContactFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyContactFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write from this package, so navigationComponents must not be private.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
