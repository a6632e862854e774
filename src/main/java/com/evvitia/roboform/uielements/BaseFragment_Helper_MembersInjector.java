/*
 * Dagger members injector that sets the firebaseEventSender field of a BaseFragment.Helper from
 * the provider it is built with; create is a static factory equal to the constructor.
 */
package com.evvitia.roboform.uielements;

import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_Helper_MembersInjector implements MembersInjector<BaseFragment.Helper> {
  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  public BaseFragment_Helper_MembersInjector(Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  public static MembersInjector<BaseFragment.Helper> create(Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new BaseFragment_Helper_MembersInjector(firebaseEventSenderProvider);
  }

  @Override
  public void injectMembers(BaseFragment.Helper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether helpers share one sender depends on how the provider
    // is scoped.
    instance.firebaseEventSender = firebaseEventSenderProvider.get();
  }
}
