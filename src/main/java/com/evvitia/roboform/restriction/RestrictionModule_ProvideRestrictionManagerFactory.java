/*
 * Dagger factory that supplies RestrictionManager through RestrictionModule, pulling the context
 * and license from their providers on every request.
 */
package com.evvitia.roboform.restriction;

import android.content.Context;

import com.evvitia.roboform.license.License;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestrictionModule_ProvideRestrictionManagerFactory implements Factory<RestrictionManager> {
  private final RestrictionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<License> licenseProvider;

  public RestrictionModule_ProvideRestrictionManagerFactory(RestrictionModule module,
      Provider<Context> contextProvider, Provider<License> licenseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.licenseProvider = licenseProvider;
  }

  /**
   * Calls the module again on every get, so each call returns a new manager. A null from the
   * module fails fast with the quoted message instead of being injected.
   */
  @Override
  public RestrictionManager get() {
    return Preconditions.checkNotNull(module.provideRestrictionManager(contextProvider.get(), licenseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that simply wraps the module and the two providers in a new factory.
   */
  public static Factory<RestrictionManager> create(RestrictionModule module,
      Provider<Context> contextProvider, Provider<License> licenseProvider) {
    return new RestrictionModule_ProvideRestrictionManagerFactory(module, contextProvider, licenseProvider);
  }
}
