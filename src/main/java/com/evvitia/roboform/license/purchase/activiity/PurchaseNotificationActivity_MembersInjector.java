/*
 * Sets the purchaseValidator field of a PurchaseNotificationActivity from a provider held since
 * construction; create builds the same injector as the constructor. The provider is asked on every
 * injectMembers call, so two activities get the same validator only if the provider hands back the
 * same one.
 */
package com.evvitia.roboform.license.purchase.activiity;

import com.evvitia.roboform.license.pumsverification.PurchaseValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseNotificationActivity_MembersInjector implements MembersInjector<PurchaseNotificationActivity> {
  private final Provider<PurchaseValidator> purchaseValidatorProvider;

  public PurchaseNotificationActivity_MembersInjector(
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    this.purchaseValidatorProvider = purchaseValidatorProvider;
  }

  public static MembersInjector<PurchaseNotificationActivity> create(
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    return new PurchaseNotificationActivity_MembersInjector(purchaseValidatorProvider);
  }

  @Override
  public void injectMembers(PurchaseNotificationActivity instance) {
    // A null activity throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so purchaseValidator has to stay non-private and in this
    // package.
    instance.purchaseValidator = purchaseValidatorProvider.get();
  }
}
