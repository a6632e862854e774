/*
 * Injects seven dependencies into an existing TabHostPresenter. Four of them, TabControl,
 * IdentityTabController, FileSystemProvider and RestrictionManager, are resolved right away with
 * get(). The three purchase-related ones are handled differently: the injector passes each
 * provider to DoubleCheck.a and stores the result, without calling get() on those providers
 * itself. Constructing the injector only captures the providers.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TabHostPresenter_MembersInjector implements MembersInjector<TabHostPresenter> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<IdentityTabController> identityTabControllerProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<PurchaseValidator> purchaseValidatorProvider;

  private final Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider;

  /**
   * The parameter order is fixed, and create must pass the arguments in the same order.
   */
  public TabHostPresenter_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<IdentityTabController> identityTabControllerProvider,
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    this.tabControlProvider = tabControlProvider;
    this.identityTabControllerProvider = identityTabControllerProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.purchaseValidatorProvider = purchaseValidatorProvider;
    this.purchaseServiceErrorHandlerProvider = purchaseServiceErrorHandlerProvider;
  }

  public static MembersInjector<TabHostPresenter> create(Provider<TabControl> tabControlProvider,
      Provider<IdentityTabController> identityTabControllerProvider,
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    return new TabHostPresenter_MembersInjector(tabControlProvider, identityTabControllerProvider, fileSystemProvider, restrictionManagerProvider, purchaseServiceProvider, purchaseValidatorProvider, purchaseServiceErrorHandlerProvider);
  }

  @Override
  public void injectMembers(TabHostPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first four fields are resolved eagerly in sequence, so an exception here skips every
    // later assignment, including the purchase fields.
    instance.tabControl = tabControlProvider.get();
    instance.identityTabController = identityTabControllerProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    // This code calls no get() on purchaseServiceProvider; the provider object itself goes to
    // DoubleCheck.a, and the presenter field holds what that returns.
    instance.purchaseService = DoubleCheck.a(purchaseServiceProvider);
    instance.purchaseValidator = DoubleCheck.a(purchaseValidatorProvider);
    // The same handling as for purchaseService and purchaseValidator: the error handler provider
    // is wrapped through DoubleCheck.a rather than resolved here.
    instance.purchaseServiceErrorHandler = DoubleCheck.a(purchaseServiceErrorHandlerProvider);
  }
}
