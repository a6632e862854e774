package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import com.evvitia.roboform.rffs.identity.Identity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The country dialog's state. The identity's path comes from the dialog's arguments
 * ("identity_bundle"), handed in through the saved-state handle.
 */
class ChangeIdentityCountryViewModel(
        val app: Application,
        savedStateHandle: SavedStateHandle)
    : AndroidViewModel(app) {

    /** What the dialog shows and reacts to. */
    class CountryState {
        val saveEnabled = MutableLiveData<Boolean>()
        val countrySaved = MutableLiveData<Boolean>()
        val editButtonText = MutableLiveData<String>()
        val primaryText = MutableLiveData<String>()
        val secondaryHint = MutableLiveData<String>()
        val inProgress = MutableLiveData<Boolean>()
        val errorMessage = MutableLiveData<String?>()
        /** The countries the dialog's list offers. */
        val countryList = MutableLiveData<List<CountryInfo>>()
    }

    val countries = CountryState()

    private val identityPath: String = savedStateHandle.get<String>("identity_bundle") ?: ""

    /** The starting selection until the identity has been read. */
    private var country: String = "United States"

    private lateinit var identity: Identity

    /**
     * identity is assigned only inside this coroutine. Calling changeCountry or updateCountry
     * before it finishes throws UninitializedPropertyAccessException.
     */
    init {
        viewModelScope.launch {
            identity = withContext(Dispatchers.IO) {
                Identity().also { it.decode(identityPath, "") }
            }

            country = identity.country ?: country
            countries.primaryText.value = country
            countries.countryList.value = CountriesHelper.loadCountriesList(app)
        }
    }

    fun changeCountry() {
        viewModelScope.launch {
            try {
                countries.inProgress.value = true

                withContext(Dispatchers.IO) { saveCountry(country) }
                identity.setCountry(country)

                // On success inProgress stays true and countrySaved is emitted instead. Only the
                // failure path below clears it.
                countries.countrySaved.value = true
            } catch (throwable: Throwable) {
                countries.inProgress.value = false
                countries.errorMessage.value = throwable.message
            }
        }
    }

    /** Changes the stored identity's country through the library and saves it at its path. */
    private fun saveCountry(country: String) {
        val errorInfo = SibErrorInfo()
        val reference = RFlib.CreateExistIdentityReference(identityPath, errorInfo)
        if (reference == -1L) throw errorInfo
        try {
            if (!RFlib.ChangeIdentityCountry(reference, country, errorInfo)) throw errorInfo
            if (!RFlib.saveIdentityWithPath(reference, identityPath, errorInfo)) throw errorInfo
        } finally {
            RFlib.DeleteIdentityReference(reference, SibErrorInfo())
        }
    }

    fun getCountry(): String {
        return country
    }

    fun updateCountry(country: String) {
        this.country = country
        countries.primaryText.value = country
        // The flag compares against the stored identity's country, so picking the original country
        // again clears it.
        countries.saveEnabled.value = identity.country != country
    }
}
