/*
 * Fills four fields of an EncryptCredentialsFragment from Dagger providers: the setup activity, an
 * account creator, a router and a master-password validator. The caller builds the injector once
 * and calls injectMembers for each fragment instance. These are the same four field names that
 * SetupBaseFragment_MembersInjector writes, and the writes compile only because the fields can be
 * reached from this package.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EncryptCredentialsFragment_MembersInjector implements MembersInjector<EncryptCredentialsFragment> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  /**
   * The providers are only stored here; no dependency is created until injectMembers runs.
   */
  public EncryptCredentialsFragment_MembersInjector(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    this.setupActivityProvider = setupActivityProvider;
    this.accountCreatorProvider = accountCreatorProvider;
    this.setupRouterProvider = setupRouterProvider;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
  }

  /**
   * Same as the constructor, but returns the interface type.
   */
  public static MembersInjector<EncryptCredentialsFragment> create(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    return new EncryptCredentialsFragment_MembersInjector(
        setupActivityProvider,
        accountCreatorProvider,
        setupRouterProvider,
        masterPasswordValidatorProvider);
  }

  @Override
  public void injectMembers(EncryptCredentialsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, in the order shown. If one throws, the fields
    // after it keep their previous values.
    instance.setupActivity = setupActivityProvider.get();
    instance.accountCreator = accountCreatorProvider.get();
    instance.setupRouter = setupRouterProvider.get();
    instance.masterPasswordValidator = masterPasswordValidatorProvider.get();
  }
}
