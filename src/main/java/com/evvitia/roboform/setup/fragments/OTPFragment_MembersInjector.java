/*
 * Fills an OTPFragment's callback and restriction-manager fields from two Dagger providers. The
 * caller builds the injector once and calls injectMembers for each fragment, and each call asks
 * both providers again.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OTPFragment_MembersInjector implements MembersInjector<OTPFragment> {
  private final Provider<OTPFragmentCallback> otpFragmentCallbackProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public OTPFragment_MembersInjector(
      Provider<OTPFragmentCallback> otpFragmentCallbackProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.otpFragmentCallbackProvider = otpFragmentCallbackProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<OTPFragment> create(
      Provider<OTPFragmentCallback> otpFragmentCallbackProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new OTPFragment_MembersInjector(otpFragmentCallbackProvider, restrictionManagerProvider);
  }

  /**
   * Throws NullPointerException for a null fragment before touching any provider.
   */
  @Override
  public void injectMembers(OTPFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The callback is injected first. If the restriction-manager provider throws, the callback
    // stays set but the restriction manager does not.
    instance.callback = otpFragmentCallbackProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
