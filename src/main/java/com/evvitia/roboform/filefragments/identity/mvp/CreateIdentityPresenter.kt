/*
 * Presenter for the create-identity screen: it keeps the chosen country and name, saves them to
 * and restores them from the Bundle, and sends the country list to the view. createIdentity
 * creates the identity and re-reads it inside background. After that, in this order, it hides
 * progress, adds the new file to the file system provider and opens it in the identity tab. A
 * failure becomes a duplicate-name message, an empty-name message or the raw error text.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.rx.background
import rx.Single

class CreateIdentityPresenter(activity: MainActivity, tabId: Long) : BasePresenter<CreateIdentityView>() {

    companion object {
        const val BUNDLE_NAME = "CreateIdentityPresenter.BUNDLE_NAME"
        const val BUNDLE_COUNTRY = "CreateIdentityPresenter.COUNTRY"
    }

    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var context: Context
    lateinit var identityTabController: IdentityTabController


    private var country: String = IdentityHelper.getDefaultCountry()
    private var name: String = ""


    /**
     * Injection here fills the lateinit fields, so they are set before restoreState or
     * createIdentity run.
     */
    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    override fun getLogTag(): String = "CreateIdentityPresenter"

    override fun restoreState(savedState: Bundle?) {
        val countries = ArrayList<CountryInfo>()
        // The call fills the passed list in place with the localized countries.
        RFlib.GetIdentityLocalizedCountries(countries)
        // With no Bundle or no key the current country is kept, but the name is reset to empty.
        country = savedState?.getString(BUNDLE_COUNTRY) ?: country
        name = savedState?.getString(BUNDLE_NAME) ?: ""
        view?.showCountries(country, countries)
        view?.setName(name)
    }

    override fun saveState(outState: Bundle) {
        outState.putString(BUNDLE_COUNTRY, country)
        outState.putString(BUNDLE_NAME, name)
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun createIdentity(isTemplate: Boolean) {
        view?.showProgress(true)
        // Uses the country and name held when the callable runs, so setName and setCountry must
        // come first.
        background(Single.fromCallable { IdentityHelper.createIdentity(false, country, name, isTemplate) }
                .map {
                    // The created result is reopened from its path, and its value is set to an
                    // empty string before the steps below.
                    Identity.fromPath(it.path).apply {
                        this.setValue("")
                    }
                })
                .doAfterTerminate { view?.showProgress(false) }
                .doOnSuccess { fileSystemProvider.addFileItem(FileItem.fromPath(it.path)) }
                .subscribe(object : PresenterSingleSubscriber<Identity>() {
                    // By this point progress is hidden and the file item has been added to the
                    // provider, because those steps run before the subscriber.
                    override fun onSuccess(identity: Identity) {
                        super.onSuccess(identity)
                        view?.showIdentity(identity)
                        val fileItem = identity.fileItemPart
                        identityTabController.openIdentity(fileItem)
                    }

                    override fun onError(error: Throwable?) {
                        super.onError(error)
                        // A duplicate reports the name held at this moment; any other error shows
                        // its message, which may be null.
                        when (error) {
                            is IdentityAlreadyExistException -> view?.showDuplicateName(name)
                            is EmptyFileNameException -> view?.showError(context.getString(R.string.error_empty_file_name))
                            else -> view?.showError(error?.message)
                        }
                    }
                })
    }
}
