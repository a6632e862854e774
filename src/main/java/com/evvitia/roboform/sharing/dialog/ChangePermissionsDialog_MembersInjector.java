/*
 * Sets the restrictionManager field of a ChangePermissionsDialog from a Provider, so the dialog
 * gets this dependency after it is built rather than through its constructor.
 */
package com.evvitia.roboform.sharing.dialog;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePermissionsDialog_MembersInjector implements MembersInjector<ChangePermissionsDialog> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public ChangePermissionsDialog_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<ChangePermissionsDialog> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new ChangePermissionsDialog_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(ChangePermissionsDialog instance) {
    // A null instance fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether dialogs share one RestrictionManager depends on
    // the provider passed in.
    instance.restrictionManager = restrictionManagerProvider.get();
  }

}
