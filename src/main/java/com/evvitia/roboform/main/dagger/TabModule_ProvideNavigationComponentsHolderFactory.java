/*
 * Returns whatever TabModule.getNavigationComponentsHolder gives back. The factory takes no other
 * dependencies, so the module alone decides which instance each get() hands out.
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabModule_ProvideNavigationComponentsHolderFactory implements Factory<NavigationComponentsHolder> {
  private final TabModule module;

  public TabModule_ProvideNavigationComponentsHolderFactory(TabModule module) {
    this.module = module;
  }

  public static Factory<NavigationComponentsHolder> create(TabModule module) {
    return new TabModule_ProvideNavigationComponentsHolderFactory(module);
  }

  @Override
  public NavigationComponentsHolder get() {
    // A null holder from the module is rejected with NullPointerException rather than being passed
    // on.
    return Preconditions.checkNotNull(module.getNavigationComponentsHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
