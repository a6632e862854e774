/*
 * Sets the purchaseService and errorHandler fields of a PurchaseNotificationFragment from two
 * providers kept since construction; create builds the same injector as the constructor. Every
 * injectMembers call asks the service provider, then the error handler provider, and stores each
 * result in its field.
 */
package com.evvitia.roboform.license.purchase.fragment;

import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseNotificationFragment_MembersInjector implements MembersInjector<PurchaseNotificationFragment> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider;

  public PurchaseNotificationFragment_MembersInjector(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.purchaseServiceErrorHandlerProvider = purchaseServiceErrorHandlerProvider;
  }

  public static MembersInjector<PurchaseNotificationFragment> create(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    return new PurchaseNotificationFragment_MembersInjector(
        purchaseServiceProvider, purchaseServiceErrorHandlerProvider);
  }

  @Override
  public void injectMembers(PurchaseNotificationFragment instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written directly, so they have to stay non-private and in this package.
    instance.purchaseService = purchaseServiceProvider.get();
    instance.errorHandler = purchaseServiceErrorHandlerProvider.get();
  }
}
