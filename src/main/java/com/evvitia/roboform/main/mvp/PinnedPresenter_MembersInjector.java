/*
 * Injects four dependencies into an existing PinnedPresenter: FileSystemProvider, TabControl,
 * NavigationComponentsHolder and EnableAutofillNotificationSchedule. Each comes from a provider
 * stored at construction. The providers are called one after another inside injectMembers, in the
 * order the assignments appear.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinnedPresenter_MembersInjector implements MembersInjector<PinnedPresenter> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<TabControl> tabControlProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider;

  /**
   * Stores references only; nothing is resolved until injectMembers runs.
   */
  public PinnedPresenter_MembersInjector(Provider<FileSystemProvider> fileSystemProvider,
      Provider<TabControl> tabControlProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider) {
    this.fileSystemProvider = fileSystemProvider;
    this.tabControlProvider = tabControlProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.enableAutofillNotificationScheduleProvider = enableAutofillNotificationScheduleProvider;
  }

  public static MembersInjector<PinnedPresenter> create(
      Provider<FileSystemProvider> fileSystemProvider, Provider<TabControl> tabControlProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider) {
    return new PinnedPresenter_MembersInjector(fileSystemProvider, tabControlProvider, navigationComponentsHolderProvider, enableAutofillNotificationScheduleProvider);
  }

  @Override
  public void injectMembers(PinnedPresenter instance) {
    // The null check comes before any provider call, so a null presenter never causes dependencies
    // to be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this get() throws, none of the later fields are assigned, leaving the presenter partly
    // injected.
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.tabControl = tabControlProvider.get();
    instance.navigationComponents = navigationComponentsHolderProvider.get();
    // A new get() runs on each injection. Two presenters share a schedule only if the provider
    // returns the same object for both calls.
    instance.autofillNotificationSchedule = enableAutofillNotificationScheduleProvider.get();
  }
}
