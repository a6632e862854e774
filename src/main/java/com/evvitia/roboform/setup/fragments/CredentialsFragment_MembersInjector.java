/*
 * Injects a credentials fragment's setup activity, account creator, setup router and master
 * password validator from four providers. The fragment uses setupActivity from onActivityCreated
 * onward and setupRouter when validation returns, so injection has to be done before those calls.
 * create only wraps the constructor, and each injectMembers call asks every provider again.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CredentialsFragment_MembersInjector implements MembersInjector<CredentialsFragment> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  /**
   * Null providers are rejected only when assertions are enabled; otherwise the failure shows up
   * at the first injection.
   */
  public CredentialsFragment_MembersInjector(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    assert setupActivityProvider != null;
    this.setupActivityProvider = setupActivityProvider;
    assert accountCreatorProvider != null;
    this.accountCreatorProvider = accountCreatorProvider;
    assert setupRouterProvider != null;
    this.setupRouterProvider = setupRouterProvider;
    assert masterPasswordValidatorProvider != null;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
  }

  public static MembersInjector<CredentialsFragment> create(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    return new CredentialsFragment_MembersInjector(setupActivityProvider, accountCreatorProvider, setupRouterProvider, masterPasswordValidatorProvider);
  }

  @Override
  public void injectMembers(CredentialsFragment instance) {
    // A null fragment throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether a new SetupActivity or router object comes back on each call depends entirely on the
    // provider's scoping.
    instance.setupActivity = setupActivityProvider.get();
    instance.accountCreator = accountCreatorProvider.get();
    instance.setupRouter = setupRouterProvider.get();
    instance.masterPasswordValidator = masterPasswordValidatorProvider.get();
  }
}
