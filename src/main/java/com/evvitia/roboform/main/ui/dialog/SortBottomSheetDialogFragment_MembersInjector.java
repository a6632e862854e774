/*
 * Sets paramsController on an existing SortBottomSheetDialogFragment from a
 * NavigatorPageParamsController provider held since construction; create only wraps the
 * constructor.
 */
package com.evvitia.roboform.main.ui.dialog;

import com.evvitia.roboform.filenavigator.NavigatorPageParamsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortBottomSheetDialogFragment_MembersInjector
    implements MembersInjector<SortBottomSheetDialogFragment> {
  private final Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider;

  public SortBottomSheetDialogFragment_MembersInjector(
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    this.navigatorPageParamsControllerProvider = navigatorPageParamsControllerProvider;
  }

  public static MembersInjector<SortBottomSheetDialogFragment> create(
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    return new SortBottomSheetDialogFragment_MembersInjector(navigatorPageParamsControllerProvider);
  }

  @Override
  public void injectMembers(SortBottomSheetDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so the sheet shares a controller with other
    // injected objects only if the provider returns the same instance each time.
    instance.paramsController = navigatorPageParamsControllerProvider.get();
  }
}
