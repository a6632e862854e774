/*
 * Dagger factory that builds NavigatorPageParamsController objects through their constructor, from
 * a Context provider and a provider of an rx Observable of PreferenceChangeData. The constructor
 * or create stores both providers, and get reads them and calls the controller's constructor.
 */
package com.evvitia.roboform.filenavigator;

import android.content.Context;

import com.evvitia.roboform.preferences.PreferenceChangeData;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Observable;

public final class NavigatorPageParamsController_Factory implements Factory<NavigatorPageParamsController> {
  private final Provider<Context> contextProvider;

  private final Provider<Observable<PreferenceChangeData>> preferenceChangesProvider;

  public NavigatorPageParamsController_Factory(Provider<Context> contextProvider, 
      Provider<Observable<PreferenceChangeData>> preferenceChangesProvider) {  
    this.contextProvider = contextProvider;  
    this.preferenceChangesProvider = preferenceChangesProvider;
  }

  @Override
  public NavigatorPageParamsController get() {  
    // Each get builds a new controller, fetching the context before the observable to match the
    // constructor's argument order.
    return new NavigatorPageParamsController(contextProvider.get(), preferenceChangesProvider.get());
  }

  public static Factory<NavigatorPageParamsController> create(
      Provider<Context> contextProvider, 
      Provider<Observable<PreferenceChangeData>> preferenceChangesProvider) {  
    return new NavigatorPageParamsController_Factory(contextProvider, preferenceChangesProvider);
  }
}
