/*
 * Gives an existing EmergencyDownloadTestatorDataFragment its navigation components holder through
 * Dagger's MembersInjector. The provider is stored by the constructor or by create. injectMembers
 * reads it once per call, so one injector can serve many fragments.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyDownloadTestatorDataFragment_MembersInjector implements MembersInjector<EmergencyDownloadTestatorDataFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public EmergencyDownloadTestatorDataFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<EmergencyDownloadTestatorDataFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new EmergencyDownloadTestatorDataFragment_MembersInjector(navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(EmergencyDownloadTestatorDataFragment instance) {
    // A null fragment throws before any lookup, so nothing is left partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct write, so the field must stay reachable from this package.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
