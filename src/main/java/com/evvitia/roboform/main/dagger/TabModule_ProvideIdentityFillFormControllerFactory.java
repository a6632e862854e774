/*
 * Creates an IdentityFillFormController on each get() by resolving a Context and an
 * IdentityRepository and passing both to TabModule.createIdentityFillFormController. The
 * constructor and create only store references, so no dependency is resolved before get().
 */
package com.evvitia.roboform.main.dagger;

import android.content.Context;

import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository;
import com.evvitia.roboform.fillform.identity.IdentityFillFormController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabModule_ProvideIdentityFillFormControllerFactory implements Factory<IdentityFillFormController> {
  private final TabModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  /**
   * The argument order matters: it must match the order the factory uses when calling the module
   * method.
   */
  public TabModule_ProvideIdentityFillFormControllerFactory(TabModule module,
      Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
  }

  public static Factory<IdentityFillFormController> create(TabModule module,
      Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
    return new TabModule_ProvideIdentityFillFormControllerFactory(module, contextProvider, identityRepositoryProvider);
  }

  @Override
  public IdentityFillFormController get() {
    // Java evaluates arguments left to right, so the Context provider is called before the
    // repository provider. A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createIdentityFillFormController(contextProvider.get(), identityRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
