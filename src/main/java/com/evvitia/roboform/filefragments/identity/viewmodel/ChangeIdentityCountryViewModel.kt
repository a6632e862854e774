package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.IdentityOperations
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import kotlinx.coroutines.launch
import uistate.IdentityUiState
import uistate.MutableIdentityUiState

class ChangeIdentityCountryViewModel(
        val app: Application,
        private val identityPath: String)
    : AndroidViewModel(app) {

    private val uiState = MutableIdentityUiState()
    val countryState = IdentityUiState(uiState)

    private var country: String = IdentityOperations.getDefaultCountry()

    private lateinit var identity: Identity
    private lateinit var identityEditor: IdentityEditor

    /**
     * identity and identityEditor are assigned only inside this coroutine. Calling changeCountry
     * or updateCountry before it finishes throws UninitializedPropertyAccessException.
     */
    init {
        viewModelScope.launch {
            identity = Identity.fromPath(identityPath)
            identity.load(identityPath, "")

            identityEditor = IdentityEditor(identity)

            country = identity.country

            val countriesList = CountriesHelper.loadCountriesList(app)
            uiState.countries.value = countriesList
        }
    }

    fun changeCountry() {
        viewModelScope.launch {
            try {
                uiState.inProgress.value = true

                identityEditor.changeCountry(country)

                // On success inProgress stays true and savedIdentity is emitted instead. Only the
                // failure path below clears it.
                uiState.savedIdentity.value = identity
            } catch (throwable: Throwable) {
                uiState.inProgress.value = false
                uiState.errorMessage.setValueIfNew(throwable.message)
            }
        }
    }

    fun getCountry(): String {
        return country
    }

    fun updateCountry(country: String) {
        this.country = country
        // The flag compares against the stored identity's country, so picking the original country
        // again clears it.
        uiState.countryChanged.value = identity.country != country
    }
}
