/*
 * Supplies one Preferences instance and one observable of its changes to the dependency graph.
 * Each change the listener sees is pushed into a PublishSubject, so subscribers get only the
 * changes made after they subscribe.
 */
package com.evvitia.roboform.preferences.dagger

import android.content.Context
import android.content.SharedPreferences
import com.evvitia.roboform.preferences.PreferenceChangeData
import com.evvitia.roboform.preferences.Preferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import rx.Observable
import rx.subjects.PublishSubject

@Module
class PreferencesModule {

    @Provides
    @Singleton
    fun providePreferences(context: Context) = Preferences(context)

    /**
     * Held by the module, so the listener stays referenced after it is registered.
     */
    lateinit var listener: SharedPreferences.OnSharedPreferenceChangeListener

    @Provides
    @Singleton
    fun providePreferenceChangeObservable(preferences: Preferences): Observable<PreferenceChangeData> {
        val subject = PublishSubject.create<PreferenceChangeData>()

        listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            subject.onNext(PreferenceChangeData(preferences, key))
        }
        preferences.registerPreferenceListener(listener)

        return subject
    }
}
