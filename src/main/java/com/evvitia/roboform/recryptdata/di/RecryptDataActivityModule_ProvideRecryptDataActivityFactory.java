/*
 * Supplies the module's RecryptDataActivity to Dagger, with no caching of its own.
 */
package com.evvitia.roboform.recryptdata.di;

import com.evvitia.roboform.recryptdata.RecryptDataActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecryptDataActivityModule_ProvideRecryptDataActivityFactory implements Factory<RecryptDataActivity> {
  private final RecryptDataActivityModule module;

  public RecryptDataActivityModule_ProvideRecryptDataActivityFactory(RecryptDataActivityModule module) {  
    this.module = module;
  }

  @Override 
  public RecryptDataActivity get() {  
    // The module hands back the activity it was constructed with, so every get returns that same
    // object.
    RecryptDataActivity provided = module.provideActivity();
    // A null activity would make checkNotNull throw a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<RecryptDataActivity> create(RecryptDataActivityModule module) {  
    return new RecryptDataActivityModule_ProvideRecryptDataActivityFactory(module);
  }
}
