/*
 * Dagger members injector for LoginHolder. The constructor, or create, stores four Providers, and
 * injectMembers writes one value from each into the matching field of the target. Each Provider's
 * get runs on every injection, so whether two targets share an object depends on how that Provider
 * is scoped. The target fields are assigned directly, so they must be visible within this package.
 */
package com.evvitia.roboform.secure;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.license.License;
import com.evvitia.roboform.license.purchase.PurchaseNotificationSchedule;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHolder_MembersInjector implements MembersInjector<LoginHolder> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<PurchaseNotificationSchedule> notificationScheduleProvider;

  private final Provider<License> licenseProvider;

  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public LoginHolder_MembersInjector(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<PurchaseNotificationSchedule> notificationScheduleProvider,
      Provider<License> licenseProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.passwordAuditProvider = passwordAuditProvider;
    this.notificationScheduleProvider = notificationScheduleProvider;
    this.licenseProvider = licenseProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  public static MembersInjector<LoginHolder> create(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<PurchaseNotificationSchedule> notificationScheduleProvider,
      Provider<License> licenseProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new LoginHolder_MembersInjector(
        passwordAuditProvider,
        notificationScheduleProvider,
        licenseProvider,
        fileSystemProviderProvider);
  }

  @Override
  public void injectMembers(LoginHolder instance) {
    // A null target is rejected before any field is touched, so it never ends up half injected by
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: password audit, purchase notification schedule, license,
    // then file system provider. If one get throws, the fields after it stay unset.
    instance.passwordAudit = passwordAuditProvider.get();
    instance.purchaseNotificationSchedule = notificationScheduleProvider.get();
    instance.license = licenseProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }
}
