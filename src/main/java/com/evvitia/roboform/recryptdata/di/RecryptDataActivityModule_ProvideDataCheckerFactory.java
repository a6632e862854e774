/*
 * Supplies the module's DataChecker to Dagger, with no caching of its own.
 */
package com.evvitia.roboform.recryptdata.di;

import com.evvitia.roboform.recryptdata.DataChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecryptDataActivityModule_ProvideDataCheckerFactory implements Factory<DataChecker> {
  private final RecryptDataActivityModule module;

  public RecryptDataActivityModule_ProvideDataCheckerFactory(RecryptDataActivityModule module) {  
    this.module = module;
  }

  @Override 
  public DataChecker get() {  
    // The module returns the checker it built in its constructor, so every get yields that one
    // instance.
    DataChecker provided = module.provideDataChecker();
    // A null checker would make checkNotNull throw a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DataChecker> create(RecryptDataActivityModule module) {  
    return new RecryptDataActivityModule_ProvideDataCheckerFactory(module);
  }
}
