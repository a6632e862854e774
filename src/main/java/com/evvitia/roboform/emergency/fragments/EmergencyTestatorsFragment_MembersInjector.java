/*
 * Fills EmergencyTestatorsFragment's api and eventSender fields from two Providers. create wraps
 * the providers, and injectMembers pulls a fresh value from each one on every call.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyTestatorsFragment_MembersInjector implements MembersInjector<EmergencyTestatorsFragment> {
  private final Provider<EmergencyApi> apiProvider;

  private final Provider<FirebaseEventSender> eventSenderProvider;

  public EmergencyTestatorsFragment_MembersInjector(
      Provider<EmergencyApi> apiProvider, Provider<FirebaseEventSender> eventSenderProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventSenderProvider != null;
    this.eventSenderProvider = eventSenderProvider;
  }

  public static MembersInjector<EmergencyTestatorsFragment> create(
      Provider<EmergencyApi> apiProvider, Provider<FirebaseEventSender> eventSenderProvider) {
    return new EmergencyTestatorsFragment_MembersInjector(apiProvider, eventSenderProvider);
  }

  @Override
  public void injectMembers(EmergencyTestatorsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    instance.api = apiProvider.get();
    instance.eventSender = eventSenderProvider.get();
  }
}
