/*
 * Dagger members injector that fills the context field of an IdentityTitleSpinnerItem. It asks the
 * Provider for a value on each injectMembers call rather than caching one.
 */
package com.evvitia.roboform.filefragments.identity.data;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityTitleSpinnerItem_MembersInjector implements MembersInjector<IdentityTitleSpinnerItem> {
  private final Provider<Context> contextProvider;

  public IdentityTitleSpinnerItem_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IdentityTitleSpinnerItem> create(Provider<Context> contextProvider) {
    return new IdentityTitleSpinnerItem_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IdentityTitleSpinnerItem instance) {
    // A null target fails at once with a NullPointerException instead of silently injecting
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
