/*
 * Returns the TabControl held by TabControlModule. Because getTabControl creates an instance only
 * while its field is null, every get() made through one module object yields the same TabControl.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.web.TabControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabControlModule_GetTabControlFactory implements Factory<TabControl> {
  private final TabControlModule module;

  public TabControlModule_GetTabControlFactory(TabControlModule module) {
    this.module = module;
  }

  @Override
  public TabControl get() {
    TabControl control = module.getTabControl();
    // getTabControl assigns a new TabControl before returning when its field is null, so this
    // check does not fail for that module.
    Preconditions.checkNotNull(control, "Cannot return null from a non-@Nullable @Provides method");
    return control;
  }

  public static Factory<TabControl> create(TabControlModule module) {
    return new TabControlModule_GetTabControlFactory(module);
  }
}
