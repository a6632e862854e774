/*
 * Dagger members injector for AutosaveSnackbar: it keeps four providers and, in injectMembers,
 * assigns the snackbar's restrictionManager, fileSystemProvider, passwordAudit and
 * firebaseEventSender fields from them. create is a static factory building the same injector as
 * the constructor.
 */
package com.evvitia.roboform.web.autosave;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutosaveSnackbar_MembersInjector implements MembersInjector<AutosaveSnackbar> {
  /**
   * Providers are only stored here; no dependency is obtained until injectMembers calls get().
   */
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  public AutosaveSnackbar_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
    this.passwordAuditProvider = passwordAuditProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  public static MembersInjector<AutosaveSnackbar> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new AutosaveSnackbar_MembersInjector(
        restrictionManagerProvider,
        fileSystemProviderProvider,
        passwordAuditProvider,
        firebaseEventSenderProvider);
  }

  @Override
  public void injectMembers(AutosaveSnackbar instance) {
    // A null target throws NullPointerException before any provider's get() is called, so no
    // dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set from its own provider's get() in this order, on every injectMembers call.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
    instance.passwordAudit = passwordAuditProvider.get();
    instance.firebaseEventSender = firebaseEventSenderProvider.get();
  }
}
