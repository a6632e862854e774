/*
 * Fills seven dependency fields on an existing MainActivity from providers stored at construction.
 * create is a static shorthand for the constructor with the same parameter order, and neither of
 * them fetches anything. injectMembers checks the target, then assigns the fields one after
 * another, so a provider that throws leaves earlier fields set and later ones unchanged. Six
 * fields take the value of get() at injection time, while purchaseValidator takes the result of
 * DoubleCheck.a applied to its provider.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.SettingsProvider;
import com.evvitia.roboform.snackbar.SnackbarManager;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.download.WebDownloader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<WebDownloader> webDownloaderProvider;

  /**
   * Kept as a provider so that injectMembers can hand the provider itself to DoubleCheck.a instead
   * of fetching an instance.
   */
  private final Provider<PurchaseValidator> purchaseValidatorProvider;

  private final Provider<SnackbarManager> snackbarManagerProvider;

  private final Provider<TabHostFragmentManager> tabHostFragmentManagerProvider;

  private final Provider<SettingsProvider> settingsProviderProvider;

  public MainActivity_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<WebDownloader> webDownloaderProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<SnackbarManager> snackbarManagerProvider,
      Provider<TabHostFragmentManager> tabHostFragmentManagerProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    this.tabControlProvider = tabControlProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.webDownloaderProvider = webDownloaderProvider;
    this.purchaseValidatorProvider = purchaseValidatorProvider;
    this.snackbarManagerProvider = snackbarManagerProvider;
    this.tabHostFragmentManagerProvider = tabHostFragmentManagerProvider;
    this.settingsProviderProvider = settingsProviderProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<WebDownloader> webDownloaderProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<SnackbarManager> snackbarManagerProvider,
      Provider<TabHostFragmentManager> tabHostFragmentManagerProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    return new MainActivity_MembersInjector(tabControlProvider, restrictionManagerProvider, webDownloaderProvider, purchaseValidatorProvider, snackbarManagerProvider, tabHostFragmentManagerProvider, settingsProviderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Checked before any provider is queried, so a null target leaves every provider unqueried and
    // no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.webDownloader = webDownloaderProvider.get();
    // Unlike its neighbours, this line passes the provider on instead of calling get(), so the
    // purchaseValidator field in MainActivity must have a type that accepts what DoubleCheck.a
    // returns.
    instance.purchaseValidator = DoubleCheck.a(purchaseValidatorProvider);
    instance.snackbarManager = snackbarManagerProvider.get();
    instance.tabHostFragmentManager = tabHostFragmentManagerProvider.get();
    // Assigned last, so if any earlier get() throws, settingsProvider keeps its previous value.
    instance.settingsProvider = settingsProviderProvider.get();
  }
}
