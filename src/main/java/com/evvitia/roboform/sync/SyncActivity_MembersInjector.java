/*
 * Sets the syncRouter field of a SyncActivity from a Dagger provider. create only wraps the
 * provider, and injectMembers reads one value from it on each call.
 */
package com.evvitia.roboform.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncActivity_MembersInjector implements MembersInjector<SyncActivity> {
  private final Provider<SyncRouter> syncRouterProvider;

  public SyncActivity_MembersInjector(Provider<SyncRouter> syncRouterProvider) {
    this.syncRouterProvider = syncRouterProvider;
  }

  public static MembersInjector<SyncActivity> create(Provider<SyncRouter> syncRouterProvider) {
    return new SyncActivity_MembersInjector(syncRouterProvider);
  }

  @Override
  public void injectMembers(SyncActivity instance) {
    // Rejects a null activity before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncRouter = syncRouterProvider.get();
  }
}
