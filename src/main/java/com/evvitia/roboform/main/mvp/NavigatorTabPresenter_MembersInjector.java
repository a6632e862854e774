/*
 * Fills the dependency fields of an already created NavigatorTabPresenter. The five providers are
 * captured at construction and each is called inside injectMembers. The fields are set in a fixed
 * order. If a provider throws, the fields set before it keep their values and the later fields
 * stay unset. The parameter order of the constructor and create must match the order used by
 * callers.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigatorTabPresenter_MembersInjector implements MembersInjector<NavigatorTabPresenter> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<TabControl> tabControlProvider;

  private final Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider;

  /**
   * Only stores the providers; no get() runs here, so building the injector never creates a
   * dependency.
   */
  public NavigatorTabPresenter_MembersInjector(Provider<FileSystemProvider> fileSystemProvider,
      Provider<TabControl> tabControlProvider,
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider) {
    this.fileSystemProvider = fileSystemProvider;
    this.tabControlProvider = tabControlProvider;
    this.navigatorPageParamsControllerProvider = navigatorPageParamsControllerProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.enableAutofillNotificationScheduleProvider = enableAutofillNotificationScheduleProvider;
  }

  public static MembersInjector<NavigatorTabPresenter> create(
      Provider<FileSystemProvider> fileSystemProvider, Provider<TabControl> tabControlProvider,
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider) {
    return new NavigatorTabPresenter_MembersInjector(fileSystemProvider, tabControlProvider, navigatorPageParamsControllerProvider, navigationComponentsHolderProvider, enableAutofillNotificationScheduleProvider);
  }

  @Override
  public void injectMembers(NavigatorTabPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's fileSystemProvider field receives the resolved object from this injector's
    // Provider field of the same name.
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.tabControl = tabControlProvider.get();
    // The NavigatorPageParamsController provider is asked twice, here and for
    // navigatorParamsController below. Both fields hold one object only if that provider returns
    // the same instance on every call.
    instance.paramsController = navigatorPageParamsControllerProvider.get();
    instance.navigationComponents = navigationComponentsHolderProvider.get();
    instance.navigatorParamsController = navigatorPageParamsControllerProvider.get();
    // The autofill notification schedule is resolved last, so a failure in any earlier provider
    // prevents it from being requested.
    instance.autofillNotificationSchedule = enableAutofillNotificationScheduleProvider.get();
  }
}
