/*
 * Assigns the identityTabController field of an existing IdentityTabPresenter. The value comes
 * from a provider stored at construction, and the provider is called only during injectMembers.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityTabPresenter_MembersInjector implements MembersInjector<IdentityTabPresenter> {
  private final Provider<IdentityTabController> identityTabControllerProvider;

  public IdentityTabPresenter_MembersInjector(
      Provider<IdentityTabController> identityTabControllerProvider) {
    this.identityTabControllerProvider = identityTabControllerProvider;
  }

  public static MembersInjector<IdentityTabPresenter> create(
      Provider<IdentityTabController> identityTabControllerProvider) {
    return new IdentityTabPresenter_MembersInjector(identityTabControllerProvider);
  }

  @Override
  public void injectMembers(IdentityTabPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injected presenter. Presenters share one controller only if the provider
    // returns the same instance on each call.
    instance.identityTabController = identityTabControllerProvider.get();
  }
}
