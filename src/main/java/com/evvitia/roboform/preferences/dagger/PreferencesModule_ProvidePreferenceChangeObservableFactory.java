/*
 * Supplies an rx Observable of PreferenceChangeData to Dagger by handing the Preferences from its
 * provider to PreferencesModule.providePreferenceChangeObservable. Each get call asks the provider
 * again and calls the module again. The factory keeps no result, so whether callers share one
 * Observable depends only on the provider and the module.
 */
package com.evvitia.roboform.preferences.dagger;

import com.evvitia.roboform.preferences.PreferenceChangeData;
import com.evvitia.roboform.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class PreferencesModule_ProvidePreferenceChangeObservableFactory
        implements Factory<Observable<PreferenceChangeData>> {
    private final PreferencesModule module;

    private final Provider<Preferences> preferencesProvider;

    public PreferencesModule_ProvidePreferenceChangeObservableFactory(
            PreferencesModule module, Provider<Preferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Observable<PreferenceChangeData> get() {
        // A null from the module is not passed on: checkNotNull throws a NullPointerException with
        // the message below.
        Observable<PreferenceChangeData> provided =
                module.providePreferenceChangeObservable(preferencesProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static Factory<Observable<PreferenceChangeData>> create(
            PreferencesModule module, Provider<Preferences> preferencesProvider) {
        return new PreferencesModule_ProvidePreferenceChangeObservableFactory(module, preferencesProvider);
    }
}
