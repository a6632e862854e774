/*
 * Dagger member injector that fills AutosyncController's restrictionManager field from a provider;
 * the controller's constructor calls it through the component.
 */
package com.evvitia.roboform.autosync;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutosyncController_MembersInjector
    implements MembersInjector<AutosyncController> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public AutosyncController_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    // The provider must be non-null; this assert only runs when assertions are enabled.
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<AutosyncController> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new AutosyncController_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(AutosyncController instance) {
    // A null target is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new provider lookup is made on each injection; the controller is injected once, when it is
    // constructed.
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
