/*
 * Supplies Preferences to Dagger by passing the Context from its provider to
 * PreferencesModule.providePreferences on every get call; nothing is cached here.
 */
package com.evvitia.roboform.preferences.dagger;

import android.content.Context;

import com.evvitia.roboform.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePreferencesFactory
    implements Factory<Preferences> {
  private final PreferencesModule module;
  private final Provider<Context> contextProvider;
  
  public PreferencesModule_ProvidePreferencesFactory(
      PreferencesModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Preferences get() {  
    // If the module returns null, checkNotNull throws a NullPointerException instead of returning
    // it.
    Preferences provided = module.providePreferences(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Preferences> create(
      PreferencesModule module, Provider<Context> contextProvider) {  
    return new PreferencesModule_ProvidePreferencesFactory(module, contextProvider);
  }
}
