/*
 * Produces a TabHostFragmentManager on demand. It resolves a TabControl from its provider and
 * passes it to MainActivityModule.provideTabHostFragmentManager. Nothing is built until get() is
 * called, and every get() repeats both steps.
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.main.ui.TabHostFragmentManager;
import com.evvitia.roboform.web.TabControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideTabHostFragmentManagerFactory implements Factory<TabHostFragmentManager> {
  private final MainActivityModule module;

  private final Provider<TabControl> tabControlProvider;

  public MainActivityModule_ProvideTabHostFragmentManagerFactory(MainActivityModule module, Provider<TabControl> tabControlProvider) {
    this.module = module;
    this.tabControlProvider = tabControlProvider;
  }

  public static Factory<TabHostFragmentManager> create(MainActivityModule module, Provider<TabControl> tabControlProvider) {
    return new MainActivityModule_ProvideTabHostFragmentManagerFactory(module, tabControlProvider);
  }

  @Override
  public TabHostFragmentManager get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of letting null reach the code that asked for the manager.
    return Preconditions.checkNotNull(module.provideTabHostFragmentManager(tabControlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
