/*
 * Sets PasscardGridPage's tabControl field from a provider. create only wraps the constructor.
 * injectMembers rejects a null instance with a NullPointerException and otherwise asks the
 * provider for a value on every call.
 */
package com.evvitia.roboform.gridpage;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscardGridPage_MembersInjector implements MembersInjector<PasscardGridPage> {
  private final Provider<TabControl> tabControlProvider;

  public PasscardGridPage_MembersInjector(Provider<TabControl> tabControlProvider) {  
    // Only checked when Java assertions are enabled.
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<PasscardGridPage> create(Provider<TabControl> tabControlProvider) {  
      return new PasscardGridPage_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(PasscardGridPage instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one TabControl depends on the provider's scope.
    instance.tabControl = tabControlProvider.get();
  }
}
