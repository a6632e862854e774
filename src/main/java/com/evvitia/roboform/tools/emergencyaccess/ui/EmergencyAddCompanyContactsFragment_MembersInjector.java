/*
 * Gives an existing EmergencyAddCompanyContactsFragment its navigation components holder through
 * Dagger's MembersInjector. The provider is stored once and resolved on each injectMembers call,
 * so calling it twice replaces the field with whatever the provider returns at that time.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddCompanyContactsFragment_MembersInjector implements MembersInjector<EmergencyAddCompanyContactsFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyAddCompanyContactsFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  /**
   * This static factory works the same as the constructor but returns the interface type.
   */
  public static MembersInjector<EmergencyAddCompanyContactsFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyAddCompanyContactsFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyAddCompanyContactsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct write, so navigationComponents must not become private.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
