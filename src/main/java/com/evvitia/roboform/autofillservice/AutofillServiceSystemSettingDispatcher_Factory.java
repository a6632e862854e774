/*
 * Dagger factory that builds a new AutofillServiceSystemSettingDispatcher on every get call, using
 * whatever Context the provider returns at that moment. create only wraps the provider and builds
 * nothing.
 */
package com.evvitia.roboform.autofillservice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutofillServiceSystemSettingDispatcher_Factory implements Factory<AutofillServiceSystemSettingDispatcher> {
  private final Provider<Context> contextProvider;

  public AutofillServiceSystemSettingDispatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutofillServiceSystemSettingDispatcher get() {
    return new AutofillServiceSystemSettingDispatcher(contextProvider.get());
  }

  public static Factory<AutofillServiceSystemSettingDispatcher> create(
      Provider<Context> contextProvider) {
    return new AutofillServiceSystemSettingDispatcher_Factory(contextProvider);
  }
}
