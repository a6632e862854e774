/*
 * Holds the state for picking an identity's country, with "United States" selected at the start.
 * It builds the country holders and starts one coroutine in the view model scope when it is
 * constructed. changeCountry starts another coroutine in the same scope, so all of this work is
 * cancelled when the view model is cleared.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import android.app.Application;

import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;

import java.util.ArrayList;

import unnamed.CoroutineLauncher;
import unnamed.IdentityHelper;
import unnamed.StateHolder;
import androidx.lifecycle.AndroidViewModel;

public final class ChangeIdentityCountryViewModel extends AndroidViewModel {
    public final Application application;
    public final String label;
    public final StateHolder countries;
    public final StateHolder mutableCountries;
    public String selectedCountry;
    public IdentityEditor identityEditor;
    public Identity identity;

    public ChangeIdentityCountryViewModel(Application application, String label) {
        super(application);
        this.application = application;
        this.label = label;
        StateHolder stateHolder = new StateHolder();
        this.mutableCountries = stateHolder;
        // countries is built from the same holder object that mutableCountries keeps.
        this.countries = new StateHolder(stateHolder);
        ArrayList instances = IdentityHelper.lastIdentityInstances;
        this.selectedCountry = "United States";
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new ChangeIdentityCountryViewModel$1(this, null), 3);
    }

    /**
     * Starts the change in a new coroutine and returns at once; each call starts its own coroutine
     * and does not cancel an earlier one.
     */
    public final void changeCountry() {
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new ChangeIdentityCountryViewModel$changeCountry$1(this, null), 3);
    }
}
