package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import com.evvitia.roboform.rffs.identity.Identity

/**
 * Screen contract for creating an identity: it shows the country list with one selected, the name,
 * the created identity, and errors, duplicate names among them.
 */
interface CreateIdentityView : IMVPBaseView {
    fun showCountries(selectedCountry: String, countries: List<CountryInfo>)
    fun setName(name: String)
    fun showIdentity(identity: Identity)
    fun showError(error: String?)
    fun showDuplicateName(name: String)
}
