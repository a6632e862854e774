/*
 * Dagger members injector for SharedChipsViewAdapter. It keeps one Provider per injected field.
 * Each injectMembers call asks both providers for a value and writes it into the adapter's
 * package-visible fields. The constructor's null checks are Java assert statements, so they run
 * only when assertions are enabled. Passing a null adapter throws a NullPointerException.
 */
package com.evvitia.roboform.sharing.adapter;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedChipsViewAdapter_MembersInjector implements MembersInjector<SharedChipsViewAdapter> {
  private final Provider<ChipsView.ChipValidator> validatorProvider;

  private final Provider<SharedInfoKeeper> infoKeeperProvider;

  public SharedChipsViewAdapter_MembersInjector(
      Provider<ChipsView.ChipValidator> validatorProvider, Provider<SharedInfoKeeper> infoKeeperProvider) {
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert infoKeeperProvider != null;
    this.infoKeeperProvider = infoKeeperProvider;
  }

  public static MembersInjector<SharedChipsViewAdapter> create(
      Provider<ChipsView.ChipValidator> validatorProvider, Provider<SharedInfoKeeper> infoKeeperProvider) {
    return new SharedChipsViewAdapter_MembersInjector(validatorProvider, infoKeeperProvider);
  }

  @Override
  public void injectMembers(SharedChipsViewAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    instance.chipValidator = validatorProvider.get();
    instance.infoKeeper = infoKeeperProvider.get();
  }
}
