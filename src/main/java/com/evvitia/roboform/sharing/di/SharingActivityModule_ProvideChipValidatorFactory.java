/*
 * Produces chip validators by handing the module a keeper taken from the given provider. Nothing
 * is cached here: each get() asks the provider again and builds a fresh validator.
 */
package com.evvitia.roboform.sharing.di;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharingActivityModule_ProvideChipValidatorFactory implements Factory<ChipsView.ChipValidator> {
  private final SharingActivityModule module;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  public SharingActivityModule_ProvideChipValidatorFactory(
      SharingActivityModule module, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {  
    this.module = module;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
  }

  @Override
  public ChipsView.ChipValidator get() {  
    // If the module method returns null, the call fails here with a NullPointerException carrying
    // the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideChipValidator(sharedInfoKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<ChipsView.ChipValidator> create(
      SharingActivityModule module, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {
    return new SharingActivityModule_ProvideChipValidatorFactory(module, sharedInfoKeeperProvider);
  }
}
