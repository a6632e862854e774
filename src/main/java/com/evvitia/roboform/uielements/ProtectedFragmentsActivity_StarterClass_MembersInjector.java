/*
 * Dagger members injector that sets the restrictionManager field of a
 * ProtectedFragmentsActivity.StarterClass from a provider held since construction; create is a
 * static factory equal to the constructor.
 */
package com.evvitia.roboform.uielements;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectedFragmentsActivity_StarterClass_MembersInjector implements MembersInjector<ProtectedFragmentsActivity.StarterClass> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  public ProtectedFragmentsActivity_StarterClass_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<ProtectedFragmentsActivity.StarterClass> create(
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new ProtectedFragmentsActivity_StarterClass_MembersInjector(restrictionManagerProvider);
  }

  @Override
  public void injectMembers(ProtectedFragmentsActivity.StarterClass instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is refused above with NullPointerException; otherwise each call asks the
    // provider again, so its scoping decides whether the manager is shared.
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
