/*
 * Dagger members injector that gives an existing SafenoteFileFragment its tabControl field, taken
 * from a stored TabControl provider on each injectMembers call.
 */
package com.evvitia.roboform.filefragments.safenote;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafenoteFileFragment_MembersInjector
    implements MembersInjector<SafenoteFileFragment> {
  private final Provider<TabControl> tabControlProvider;

  public SafenoteFileFragment_MembersInjector(Provider<TabControl> tabControlProvider) {  
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<SafenoteFileFragment> create(
      Provider<TabControl> tabControlProvider) {  
    return new SafenoteFileFragment_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(SafenoteFileFragment instance) {  
    // Null fails fast with a NullPointerException, and the provider is never called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must be visible within this package.
    instance.tabControl = tabControlProvider.get();
  }
}
