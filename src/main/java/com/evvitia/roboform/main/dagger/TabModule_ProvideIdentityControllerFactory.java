/*
 * Builds an IdentityTabController whenever get() is called. It fetches an IdentityRepository and
 * hands it to TabModule.createIdentityTabController. The module and the repository provider are
 * fixed at construction.
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabModule_ProvideIdentityControllerFactory implements Factory<IdentityTabController> {
  private final TabModule module;

  /**
   * The repository is resolved lazily, inside get(), so the repository graph is not touched until
   * a controller is actually requested.
   */
  private final Provider<IdentityRepository> identityRepositoryProvider;

  public TabModule_ProvideIdentityControllerFactory(TabModule module, Provider<IdentityRepository> identityRepositoryProvider) {
    this.module = module;
    this.identityRepositoryProvider = identityRepositoryProvider;
  }

  public static Factory<IdentityTabController> create(TabModule module, Provider<IdentityRepository> identityRepositoryProvider) {
    return new TabModule_ProvideIdentityControllerFactory(module, identityRepositoryProvider);
  }

  @Override
  public IdentityTabController get() {
    // Each call asks the provider and the module again. A null from createIdentityTabController
    // becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.createIdentityTabController(identityRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
