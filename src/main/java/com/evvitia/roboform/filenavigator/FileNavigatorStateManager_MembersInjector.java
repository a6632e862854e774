/*
 * Keeps one SettingsProvider provider, passed in through the constructor or create, and reads it
 * only when injectMembers is called, so the state manager holds no settings until then.
 */
package com.evvitia.roboform.filenavigator;

import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the settingsProvider field of a FileNavigatorStateManager that already exists.
 */
public final class FileNavigatorStateManager_MembersInjector
    implements MembersInjector<FileNavigatorStateManager> {
  /**
   * Despite its name, this field is the Provider wrapper, not the SettingsProvider itself;
   * injectMembers unwraps it with get.
   */
  private final Provider<SettingsProvider> settingsProvider;

  public FileNavigatorStateManager_MembersInjector(
      Provider<SettingsProvider> settingsProvider) {  
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FileNavigatorStateManager> create(
      Provider<SettingsProvider> settingsProvider) {  
    return new FileNavigatorStateManager_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FileNavigatorStateManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = settingsProvider.get();
  }
}
