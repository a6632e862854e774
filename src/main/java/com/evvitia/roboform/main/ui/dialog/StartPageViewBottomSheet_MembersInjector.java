/*
 * Works like the sort sheet's injector but for StartPageViewBottomSheet: one
 * NavigatorPageParamsController provider is stored, and its get() result lands in paramsController
 * when injectMembers runs.
 */
package com.evvitia.roboform.main.ui.dialog;

import com.evvitia.roboform.filenavigator.NavigatorPageParamsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageViewBottomSheet_MembersInjector
    implements MembersInjector<StartPageViewBottomSheet> {
  private final Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider;

  public StartPageViewBottomSheet_MembersInjector(
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    this.navigatorPageParamsControllerProvider = navigatorPageParamsControllerProvider;
  }

  public static MembersInjector<StartPageViewBottomSheet> create(
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    return new StartPageViewBottomSheet_MembersInjector(navigatorPageParamsControllerProvider);
  }

  @Override
  public void injectMembers(StartPageViewBottomSheet instance) {
    // A null sheet raises NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly rather than through a setter, so it must stay visible from
    // this package.
    instance.paramsController = navigatorPageParamsControllerProvider.get();
  }
}
