/*
 * Sets the restrictionManager field on an already constructed ChoiceSaveFolderActivity from a held
 * provider. The constructor and create only store the provider, and nothing is fetched until
 * injectMembers runs, which calls get() again on every call.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceSaveFolderActivity_MembersInjector
    implements MembersInjector<ChoiceSaveFolderActivity> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public ChoiceSaveFolderActivity_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<ChoiceSaveFolderActivity> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new ChoiceSaveFolderActivity_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(ChoiceSaveFolderActivity instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
