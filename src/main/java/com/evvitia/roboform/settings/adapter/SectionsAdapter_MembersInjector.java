package com.evvitia.roboform.settings.adapter;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionsAdapter_MembersInjector implements MembersInjector<SectionsAdapter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public SectionsAdapter_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<SectionsAdapter> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new SectionsAdapter_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(SectionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
