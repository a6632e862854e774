/*
 * Dagger members injector for RegistrationEmailPresenter: it stores providers for SetupActivity
 * and SetupRouter and, on injectMembers, writes one value from each into the presenter's activity
 * and setupRouter fields. The presenter must already exist and be non-null, and because the fields
 * are assigned directly they must stay visible to this package.
 */
package com.evvitia.roboform.setup.presenters;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationEmailPresenter_MembersInjector implements MembersInjector<RegistrationEmailPresenter> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  public RegistrationEmailPresenter_MembersInjector(Provider<SetupActivity> setupActivityProvider, Provider<SetupRouter> setupRouterProvider) {
    this.setupActivityProvider = setupActivityProvider;
    this.setupRouterProvider = setupRouterProvider;
  }

  public static MembersInjector<RegistrationEmailPresenter> create(Provider<SetupActivity> setupActivityProvider, Provider<SetupRouter> setupRouterProvider) {
    return new RegistrationEmailPresenter_MembersInjector(setupActivityProvider, setupRouterProvider);
  }

  @Override
  public void injectMembers(RegistrationEmailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Activity is assigned before router, so a failing activity provider leaves setupRouter
    // untouched.
    instance.activity = setupActivityProvider.get();
    instance.setupRouter = setupRouterProvider.get();
  }
}
