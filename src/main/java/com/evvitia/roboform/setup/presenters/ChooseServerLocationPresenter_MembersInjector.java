/*
 * Dagger members injector that fills the two injected fields of a ChooseServerLocationPresenter.
 * It keeps one provider for SetupRouter and one for SetupActivity, and injectMembers asks each
 * provider once and stores the results in setupRouter and activity. Build it through create or the
 * constructor, then call injectMembers on an already constructed, non-null presenter.
 */
package com.evvitia.roboform.setup.presenters;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseServerLocationPresenter_MembersInjector implements MembersInjector<ChooseServerLocationPresenter> {
  private final Provider<SetupRouter> routerProvider;

  private final Provider<SetupActivity> activityProvider;

  public ChooseServerLocationPresenter_MembersInjector(Provider<SetupRouter> routerProvider, Provider<SetupActivity> activityProvider) {
    this.routerProvider = routerProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<ChooseServerLocationPresenter> create(Provider<SetupRouter> routerProvider, Provider<SetupActivity> activityProvider) {
    return new ChooseServerLocationPresenter_MembersInjector(routerProvider, activityProvider);
  }

  @Override
  public void injectMembers(ChooseServerLocationPresenter instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupRouter = routerProvider.get();
    instance.activity = activityProvider.get();
  }
}
