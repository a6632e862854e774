/*
 * Listens for changes to the one preference key that hides the compromised-password indicator.
 * When that key changes, it starts a coroutine on the navigator tab view model's scope. A change
 * to any other key, or a null key, does nothing.
 */
package com.evvitia.roboform.main.mvp;

import android.content.SharedPreferences;

import unnamed.CoroutineLauncher;

public final class PrefsChangedListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final NavigatorTabViewModel viewModel;

    public PrefsChangedListener(NavigatorTabViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (str != null && str.equals("pref_dont_show_compromised_password_indicator")) {
            NavigatorTabViewModel navigatorTabViewModel = this.viewModel;
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(navigatorTabViewModel), null, null, new NavigatorTabViewModel$prefsChangedListener$1$1(navigatorTabViewModel, null), 3);
        }
    }
}
