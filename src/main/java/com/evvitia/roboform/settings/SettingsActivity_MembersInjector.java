/*
 * Dagger members injector that fills the purchaseValidator field of a SettingsActivity. A null
 * activity is rejected with NullPointerException.
 */
package com.evvitia.roboform.settings;

import com.evvitia.roboform.license.pumsverification.PurchaseValidator;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PurchaseValidator> purchaseValidatorProvider;

  public SettingsActivity_MembersInjector(
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    this.purchaseValidatorProvider = purchaseValidatorProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    return new SettingsActivity_MembersInjector(purchaseValidatorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned the result of passing the provider to DoubleCheck.a, not a value taken
    // with get() as the other injectors here do.
    instance.purchaseValidator = DoubleCheck.a(purchaseValidatorProvider);
  }
}
