/*
 * Hands out the PageStateRepository returned by TabModule.getPageStateRepository. The module is
 * queried afresh on each get().
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.web.pagestate.PageStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabModule_ProvidePageStateRepositoryFactory implements Factory<PageStateRepository> {
  private final TabModule module;

  public TabModule_ProvidePageStateRepositoryFactory(TabModule module) {
    this.module = module;
  }

  public static Factory<PageStateRepository> create(TabModule module) {
    return new TabModule_ProvidePageStateRepositoryFactory(module);
  }

  @Override
  public PageStateRepository get() {
    // A null return from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.getPageStateRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
