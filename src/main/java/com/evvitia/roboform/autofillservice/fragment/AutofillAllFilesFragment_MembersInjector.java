/*
 * Dagger member injector that sets the restriction manager on an AutofillAllFilesFragment from a
 * provider. It is built once through create and then called with each fragment instance that needs
 * injecting.
 */
package com.evvitia.roboform.autofillservice.fragment;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutofillAllFilesFragment_MembersInjector implements MembersInjector<AutofillAllFilesFragment> {
  private final Provider<RestrictionManager> restrictionManagerProvider;
  
  public AutofillAllFilesFragment_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }
  
  public static MembersInjector<AutofillAllFilesFragment> create(Provider<RestrictionManager> provider) {
    return new AutofillAllFilesFragment_MembersInjector(provider);
  }
  
  @Override
  public void injectMembers(AutofillAllFilesFragment fragment) {
    if (fragment != null) {
      // The provider is asked on every injection, so the provider's scope decides whether
      // fragments share one RestrictionManager.
      fragment.restrictionManager = this.restrictionManagerProvider.get();
      return;
    } 
    // Rejects a null fragment up front so the failure names the injection, not a later field
    // access.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
