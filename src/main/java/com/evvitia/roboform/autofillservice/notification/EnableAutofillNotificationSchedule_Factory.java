/*
 * Dagger factory that builds a new EnableAutofillNotificationSchedule on each get call. It passes
 * in the Context the injected provider supplies at that moment.
 */
package com.evvitia.roboform.autofillservice.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableAutofillNotificationSchedule_Factory implements Factory<EnableAutofillNotificationSchedule> {
  private final Provider<Context> contextProvider;
  
  public EnableAutofillNotificationSchedule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  public static Factory<EnableAutofillNotificationSchedule> create(Provider<Context> provider) {
    return new EnableAutofillNotificationSchedule_Factory(provider);
  }
  
  @Override
  public EnableAutofillNotificationSchedule get() {
    // No caching happens here; a single shared instance would have to come from a scope around
    // this factory.
    return new EnableAutofillNotificationSchedule(this.contextProvider.get());
  }
}
