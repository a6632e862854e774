/*
 * Fills a ChoiceSaveFolderActivity's restrictionManager field from a Provider held since
 * construction; create is a static factory for the same injector.
 */
package com.evvitia.roboform;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceSaveFolderActivity_MembersInjector
    implements MembersInjector<ChoiceSaveFolderActivity> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public ChoiceSaveFolderActivity_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  @Override
  public void injectMembers(ChoiceSaveFolderActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get runs on every injection, so whether activities share one manager depends
    // on the provider.
    instance.restrictionManager = restrictionManagerProvider.get();
  }

  public static MembersInjector<ChoiceSaveFolderActivity> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new ChoiceSaveFolderActivity_MembersInjector(restrictionManagerProvider);
  }
}
