/*
 * Dagger MembersInjector for WebBrowser. It keeps one Provider for each of the ten injected
 * fields, and in injectMembers calls get on each one and stores the result in the matching
 * activity field. The providers are passed once, through the constructor or the static create
 * factory, in the same fixed parameter order. Whether get returns a shared or a new object depends
 * on each provider's binding, not on this class.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.license.License;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.snackbar.SnackbarManager;
import com.evvitia.roboform.web.download.WebDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebBrowser_MembersInjector implements MembersInjector<WebBrowser> {
  private final Provider<TabControl> tabControlProvider;
  private final Provider<RestrictionManager> restrictionManagerProvider;
  private final Provider<SnackbarManager> snackbarManagerProvider;
  private final Provider<FileSystemProvider> fileSystemProviderProvider;
  private final Provider<PurchaseService> purchaseServiceProvider;
  private final Provider<PurchaseValidator> purchaseValidatorProvider;
  private final Provider<EnableAutofillNotificationSchedule> enableAutofillScheduleProvider;
  private final Provider<License> licenseProvider;
  private final Provider<PurchaseServiceErrorHandler> purchaseErrorHandlerProvider;
  private final Provider<WebDownloader> webDownloaderProvider;
  /**
   * Providers are stored but not called, so no dependency is built until injectMembers runs. The
   * null checks only fire when Java assertions are enabled.
   */
  public WebBrowser_MembersInjector(
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<SnackbarManager> snackbarManagerProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillScheduleProvider,
      Provider<License> licenseProvider,
      Provider<PurchaseServiceErrorHandler> purchaseErrorHandlerProvider,
      Provider<WebDownloader> webDownloaderProvider) {
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
    assert snackbarManagerProvider != null;
    this.snackbarManagerProvider = snackbarManagerProvider;
    assert fileSystemProviderProvider != null;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
    assert purchaseServiceProvider != null;
    this.purchaseServiceProvider = purchaseServiceProvider;
    assert purchaseValidatorProvider != null;
    this.purchaseValidatorProvider = purchaseValidatorProvider;
    assert enableAutofillScheduleProvider != null;
    this.enableAutofillScheduleProvider = enableAutofillScheduleProvider;
    assert licenseProvider != null;
    this.licenseProvider = licenseProvider;
    assert purchaseErrorHandlerProvider != null;
    this.purchaseErrorHandlerProvider = purchaseErrorHandlerProvider;
    assert webDownloaderProvider != null;
    this.webDownloaderProvider = webDownloaderProvider;
  }
  /**
   * Static factory taking the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<WebBrowser> create(
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<SnackbarManager> snackbarManagerProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<EnableAutofillNotificationSchedule> enableAutofillScheduleProvider,
      Provider<License> licenseProvider,
      Provider<PurchaseServiceErrorHandler> purchaseErrorHandlerProvider,
      Provider<WebDownloader> webDownloaderProvider) {
    return new WebBrowser_MembersInjector(
      tabControlProvider,
      restrictionManagerProvider,
      snackbarManagerProvider,
      fileSystemProviderProvider,
      purchaseServiceProvider,
      purchaseValidatorProvider,
      enableAutofillScheduleProvider,
      licenseProvider,
      purchaseErrorHandlerProvider,
      webDownloaderProvider);
  }
  @Override
  public void injectMembers(WebBrowser instance) {
    // A null activity fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order with one get per provider per call. The target fields must
    // be non-private and in this package for these assignments to compile.
    instance.tabControl = tabControlProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.snackbarManager = snackbarManagerProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
    instance.purchaseService = purchaseServiceProvider.get();
    instance.purchaseValidator = purchaseValidatorProvider.get();
    // Provider and field names differ here: the schedule provider fills
    // autofillNotificationSchedule.
    instance.autofillNotificationSchedule = enableAutofillScheduleProvider.get();
    instance.license = licenseProvider.get();
    // The error-handler provider fills purchaseErrorHandler.
    instance.purchaseErrorHandler = purchaseErrorHandlerProvider.get();
    instance.webDownloader = webDownloaderProvider.get();
  }
}
