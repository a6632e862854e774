/*
 * Fills a congratulations setup fragment's four fields (setup activity, account creator, setup
 * router and master password validator) from four providers each time injectMembers runs. create
 * is the static entry point and only wraps the constructor. Because the injector holds providers
 * and not values, every injection reads a value from each provider, and the provider's own scoping
 * decides whether fragments share it.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CongratulationsFragment_MembersInjector implements MembersInjector<CongratulationsFragment> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  /**
   * These asserts are enforced only when assertions are enabled; without them a null provider is
   * stored and fails at the first injectMembers call.
   */
  public CongratulationsFragment_MembersInjector(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    assert setupActivityProvider != null;
    this.setupActivityProvider = setupActivityProvider;
    assert accountCreatorProvider != null;
    this.accountCreatorProvider = accountCreatorProvider;
    assert setupRouterProvider != null;
    this.setupRouterProvider = setupRouterProvider;
    assert masterPasswordValidatorProvider != null;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
  }

  public static MembersInjector<CongratulationsFragment> create(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    return new CongratulationsFragment_MembersInjector(setupActivityProvider, accountCreatorProvider, setupRouterProvider, masterPasswordValidatorProvider);
  }

  @Override
  public void injectMembers(CongratulationsFragment instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in declaration order; no provider value is checked for null here.
    instance.setupActivity = setupActivityProvider.get();
    instance.accountCreator = accountCreatorProvider.get();
    instance.setupRouter = setupRouterProvider.get();
    instance.masterPasswordValidator = masterPasswordValidatorProvider.get();
  }
}
