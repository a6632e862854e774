/*
 * Adapts SnackbarManagerModule's provideSnackbarManager method to Dagger's Factory interface, so
 * each get call asks the module for a manager.
 */
package com.evvitia.roboform.snackbar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnackbarManagerModule_ProvideSnackbarManagerFactory implements Factory<SnackbarManager> {
  private final SnackbarManagerModule module;

  public SnackbarManagerModule_ProvideSnackbarManagerFactory(SnackbarManagerModule module) {
    this.module = module;
  }

  @Override
  public SnackbarManager get() {  
    SnackbarManager provided = module.provideSnackbarManager();
    // The provider method is not marked nullable, so a null from the module becomes an immediate
    // NullPointerException here instead of reaching a consumer.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SnackbarManager> create(SnackbarManagerModule module) {   
    return new SnackbarManagerModule_ProvideSnackbarManagerFactory(module);
  }
}
