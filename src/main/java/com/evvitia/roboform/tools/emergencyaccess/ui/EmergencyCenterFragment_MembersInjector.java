/*
 * Gives an existing EmergencyCenterFragment its navigation components holder through Dagger's
 * MembersInjector. The provider is held from construction and read only inside injectMembers.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyCenterFragment_MembersInjector implements MembersInjector<EmergencyCenterFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyCenterFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<EmergencyCenterFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyCenterFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyCenterFragment instance) {
    // A null target throws before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per call, so injecting twice overwrites the field with the newer result.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
