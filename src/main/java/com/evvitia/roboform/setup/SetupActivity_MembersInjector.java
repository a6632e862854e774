/*
 * Fills the four dependency fields of a SetupActivity from Dagger providers. The caller builds the
 * injector once, through create or the constructor, and then calls injectMembers on each activity.
 * Each call asks every provider for a value again, so whether two activities share an object
 * depends on how each provider is bound.
 */
package com.evvitia.roboform.setup;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public SetupActivity_MembersInjector(
      Provider<AccountCreator> accountCreatorProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.accountCreatorProvider = accountCreatorProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    this.setupRouterProvider = setupRouterProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers need not name this class.
   */
  public static MembersInjector<SetupActivity> create(
      Provider<AccountCreator> accountCreatorProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new SetupActivity_MembersInjector(
        accountCreatorProvider,
        firebaseEventSenderProvider,
        setupRouterProvider,
        restrictionManagerProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    // A null activity fails here with a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, so if a provider throws, every field after it stays
    // unset on the activity.
    instance.accountCreator = accountCreatorProvider.get();
    instance.eventSender = firebaseEventSenderProvider.get();
    instance.router = setupRouterProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
