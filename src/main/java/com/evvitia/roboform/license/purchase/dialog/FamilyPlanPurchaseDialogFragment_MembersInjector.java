/*
 * Sets the purchaseService and errorHandler fields of a FamilyPlanPurchaseDialogFragment from two
 * providers held since construction; create builds the same injector as the constructor. On each
 * injectMembers call the service provider is asked first, then the error handler provider, and
 * each result goes straight into its field.
 */
package com.evvitia.roboform.license.purchase.dialog;

import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyPlanPurchaseDialogFragment_MembersInjector implements MembersInjector<FamilyPlanPurchaseDialogFragment> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider;

  /**
   * The arguments go in service first, then error handler; swapping providers of these two
   * different types does not compile.
   */
  public FamilyPlanPurchaseDialogFragment_MembersInjector(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.purchaseServiceErrorHandlerProvider = purchaseServiceErrorHandlerProvider;
  }

  public static MembersInjector<FamilyPlanPurchaseDialogFragment> create(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider) {
    return new FamilyPlanPurchaseDialogFragment_MembersInjector(
        purchaseServiceProvider, purchaseServiceErrorHandlerProvider);
  }

  @Override
  public void injectMembers(FamilyPlanPurchaseDialogFragment instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written directly, so they have to stay non-private and in this package.
    instance.purchaseService = purchaseServiceProvider.get();
    instance.errorHandler = purchaseServiceErrorHandlerProvider.get();
  }
}
