/*
 * Supplies an account settings fragment with its purchase service, purchase error handler and
 * restriction manager by taking one value from each of three providers and writing it straight
 * into the fragment's fields. A caller builds the injector once through create and then calls
 * injectMembers on each fragment instance. The injector keeps the providers rather than their
 * values, so every injection asks each provider again.
 */
package com.evvitia.roboform.settings.fragment;

import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<PurchaseServiceErrorHandler> errorHandlerProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
   * stored and fails later, at the first injection.
   */
  public AccountSettingsFragment_MembersInjector(Provider<PurchaseService> purchaseServiceProvider, Provider<PurchaseServiceErrorHandler> errorHandlerProvider, Provider<RestrictionManager> restrictionManagerProvider) {
    assert purchaseServiceProvider != null;
    this.purchaseServiceProvider = purchaseServiceProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(Provider<PurchaseService> purchaseServiceProvider, Provider<PurchaseServiceErrorHandler> errorHandlerProvider, Provider<RestrictionManager> restrictionManagerProvider) {
    return new AccountSettingsFragment_MembersInjector(purchaseServiceProvider, errorHandlerProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether two fragments share one service depends on how the provider is scoped, because get
    // is called anew for every injected instance.
    instance.purchaseService = purchaseServiceProvider.get();
    instance.purchaseServiceErrorHandler = errorHandlerProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
