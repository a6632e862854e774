/*
 * Dagger members injector for LoginPresenter that holds four providers, for SetupActivity,
 * SetupRouter, FirebaseEventSender and RestrictionManager, and copies one value from each into the
 * presenter's activity, setupRouter, eventSender and restrictionManager fields. The providers are
 * fixed at construction, and create is a static shortcut for the constructor. Each injectMembers
 * call asks every provider again, so injecting the same presenter twice replaces the four
 * references with whatever the providers return at that time.
 */
package com.evvitia.roboform.setup.presenters;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public LoginPresenter_MembersInjector(Provider<SetupActivity> setupActivityProvider, Provider<SetupRouter> setupRouterProvider, Provider<FirebaseEventSender> firebaseEventSenderProvider, Provider<RestrictionManager> restrictionManagerProvider) {
    this.setupActivityProvider = setupActivityProvider;
    this.setupRouterProvider = setupRouterProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<SetupActivity> setupActivityProvider, Provider<SetupRouter> setupRouterProvider, Provider<FirebaseEventSender> firebaseEventSenderProvider, Provider<RestrictionManager> restrictionManagerProvider) {
    return new LoginPresenter_MembersInjector(setupActivityProvider, setupRouterProvider, firebaseEventSenderProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, the fields above are already assigned
    // and the ones below keep their previous values.
    instance.activity = setupActivityProvider.get();
    instance.setupRouter = setupRouterProvider.get();
    instance.eventSender = firebaseEventSenderProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
