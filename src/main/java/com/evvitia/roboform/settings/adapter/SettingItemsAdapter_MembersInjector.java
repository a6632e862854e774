/*
 * Dagger members injector that fills a SettingItemsAdapter's restrictionManager and
 * settingsProvider, calling get() on each provider at injection time. Both fields must be set
 * before the adapter computes visibility in its constructor and before getView runs, because
 * updateItemState and getView read them.
 */
package com.evvitia.roboform.settings.adapter;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingItemsAdapter_MembersInjector implements MembersInjector<SettingItemsAdapter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<SettingsProvider> settingsProviderProvider;

  public SettingItemsAdapter_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.settingsProviderProvider = settingsProviderProvider;
  }

  public static MembersInjector<SettingItemsAdapter> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    return new SettingItemsAdapter_MembersInjector(restrictionManagerProvider, settingsProviderProvider);
  }

  @Override
  public void injectMembers(SettingItemsAdapter instance) {
    // A null adapter is rejected with NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two assignments are independent of each other; each takes whatever instance its provider
    // returns at this moment.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.settingsProvider = settingsProviderProvider.get();
  }
}
