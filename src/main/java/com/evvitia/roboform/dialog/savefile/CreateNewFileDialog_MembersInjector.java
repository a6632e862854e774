/*
 * Fills a CreateNewFileDialog's restrictionManager field from a Dagger Provider, calling get()
 * anew on each injectMembers call, so the provider's own scoping decides whether dialogs share one
 * RestrictionManager.
 */
package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewFileDialog_MembersInjector implements MembersInjector<CreateNewFileDialog> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public CreateNewFileDialog_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<CreateNewFileDialog> create(Provider<RestrictionManager> restrictionManagerProvider) {
    return new CreateNewFileDialog_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(CreateNewFileDialog instance) {
    // A null target fails fast with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
