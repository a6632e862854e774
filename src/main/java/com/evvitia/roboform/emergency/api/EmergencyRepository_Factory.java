/*
 * Dagger factory that builds an EmergencyRepository from providers of an Android Context and an
 * EmergencyApi.
 */
package com.evvitia.roboform.emergency.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyRepository_Factory implements Factory<EmergencyRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<EmergencyApi> emergencyApiProvider;

  public EmergencyRepository_Factory(Provider<Context> contextProvider,
      Provider<EmergencyApi> emergencyApiProvider) {
    this.contextProvider = contextProvider;
    this.emergencyApiProvider = emergencyApiProvider;
  }

  /**
   * Each call pulls a fresh Context and EmergencyApi from the providers and makes a new
   * repository; nothing is kept between calls, so whether instances are shared depends on the
   * providers.
   */
  @Override
  public EmergencyRepository get() {
    return new EmergencyRepository(contextProvider.get(), emergencyApiProvider.get());
  }

  public static Factory<EmergencyRepository> create(Provider<Context> contextProvider,
      Provider<EmergencyApi> emergencyApiProvider) {
    return new EmergencyRepository_Factory(contextProvider, emergencyApiProvider);
  }
}
