/*
 * Implements Dagger's MembersInjector for AutofillAuthActivity. create wraps a RestrictionManager
 * provider, and injectMembers writes provider.get() into the activity's restrictionManager field.
 * Each call asks the provider again, so whether one manager is shared depends on the binding's
 * scope.
 */
package com.evvitia.roboform.autofillservice.activity;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutofillAuthActivity_MembersInjector implements MembersInjector<AutofillAuthActivity> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public AutofillAuthActivity_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<AutofillAuthActivity> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new AutofillAuthActivity_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(AutofillAuthActivity instance) {
    if (instance == null) {
      // A null target is rejected before the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible to this package.
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
