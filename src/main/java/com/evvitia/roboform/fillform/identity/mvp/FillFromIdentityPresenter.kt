/*
 * Runs the fill-from-identity screen by passing user actions to the injected
 * IdentityFillFormController and relaying its streams to the view on the main thread. restoreState
 * starts the flow: it refreshes the controller and subscribes to progress, the selected item, the
 * decoded identity, file items, fill instances, changed positions and fill requests. saveState
 * disposes the controller. File items are cached in fileItems, which refreshFileItems later hands
 * to the view. A decode error asking for a password opens the password dialog, and submitPassword
 * sends the answer back to the controller.
 */
package com.evvitia.roboform.fillform.identity.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.identity.IdentityFillFormController
import com.evvitia.roboform.fillform.identity.item.FillInstanceItem
import com.evvitia.roboform.main.data.CreateItemTabEvent
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.exceptions.DecodeException
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class FillFromIdentityPresenter(activity: MainActivity, tabId: Long) : BasePresenter<IFillFromIdentityView>() {

    companion object

    override val logTag = "fill_form_presenter_tag"

    @Inject
    lateinit var controller: IdentityFillFormController

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var navigationComponentHolder: NavigationComponentsHolder

    /**
     * Set from every decoded-identity result that arrives with SUCCESS and non-null data.
     */
    private var identity: Identity? = null

    /**
     * Holds the latest successful file item list. It stays empty until observeFileItems emits a
     * SUCCESS, and only refreshFileItems passes it to the view.
     */
    private val fileItems = mutableListOf<FileItem>()

    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    fun openCreateItemTab() {
        // Opens an identity tab that carries a CreateItemTabEvent, then hides the top menu if top
        // navigation commands exist.
        tabControl.tabManager.openTab(Tab.TabType.IDENTITY_TAB, CreateItemTabEvent())
        navigationComponentHolder.topNavigationCommands?.hideMenu()
    }

    fun refreshFileItems() {
        // Turns loading on and shows the cached list; selectFileItem turns loading off again once
        // the user picks an item.
        view?.setLoading(true)
        view?.showFileItems(fileItems)
    }

    fun reload() {
        controller.fillForm()
    }

    /**
     * Nothing is written to the bundle; the controller is disposed here and refreshed again in
     * restoreState.
     */
    override fun saveState(outState: Bundle) {
        controller.dispose()
    }

    override fun restoreState(savedState: Bundle?) {
        controller.refresh()


        addSubscription(controller.observeProgress()
                .observeMain()
                .subscribe { view?.showProgress(it) })

        addSubscription(controller.observeSelectedItem()
                .observeMain()
                .subscribe { onItemSelected(it) })

        // The error handling has two paths. Stream errors go to onError, which shows the
        // throwable's message. ERROR resources go to handleError.
        controller
                .observeDecodedIdentity()
                .observeMain()
                .subscribe(object : PresenterApiSubscriber<Resource<Identity>>() {
                    override fun onError(e: Throwable?) {
                        view?.showMessage(e?.message)
                    }

                    override fun onNext(t: Resource<Identity>) {
                        when (t.status) {

                            // SUCCESS with null data is ignored, and any status other than SUCCESS
                            // or ERROR does nothing.
                            Status.SUCCESS -> t.data?.let(this@FillFromIdentityPresenter::setIdentity)
                            Status.ERROR -> handleError(t.error)
                            else -> {
                            }
                        }
                    }
                })

        controller
                .observeFileItems()
                .observeMain()
                .subscribe(object : PresenterApiSubscriber<Resource<List<FileItem>>>() {
                    override fun onError(e: Throwable?) {
                        view?.showMessage(e?.message)
                    }

                    override fun onNext(t: Resource<List<FileItem>>) {
                        when (t.status) {
                            Status.ERROR -> view?.showMessage(t.error?.message)
                            Status.SUCCESS -> {
                                // clear then addAll replaces the list instead of adding to it, and
                                // null data leaves it empty. The view is not updated here.
                                fileItems.clear()
                                fileItems.addAll(t.data ?: emptyList())
                            }
                            else -> {
                            }
                        }
                    }
                })


        addSubscription(controller
                .observeFillInstances()
                .observeMain()
                .subscribe {
                    view?.showInstances(it)
                })


        // Each emitted number is passed to setCount as the count of changed positions.
        addSubscription(controller.observeChangedPositions()
                .observeMain()
                .subscribe { view?.setCount(it) })

        controller.observeFillRequests()
                .observeMain()
                .subscribe(object : PresenterApiSubscriber<Resource<String>>() {
                    override fun onError(e: Throwable?) {
                        view?.showMessage(e?.message)
                    }

                    override fun onNext(t: Resource<String>) {

                        if (t.status == Status.SUCCESS) {
                            // On success the filled identity name is shown, or "" if data is null,
                            // along with the fill-empty-fields-only preference as read at that
                            // moment. Every other status shows the error message, which may be
                            // null.
                            view?.showIdentityName(t.data ?: "", Preferences.isFillEmptyFieldsOnly(context))
                        } else {
                            view?.showMessage(t.error?.message)
                        }

                    }

                })
    }

    /**
     * Both password results open the password dialog. Any other throwable, including null or a
     * DecodeException with another result, shows the generic unknown-error string.
     */
    private fun handleError(e: Throwable?) {

         when {

            e is DecodeException && (e.decodeResult == PasscardDataCommon.DecodeResult.NEED_PASSWORD
                    || e.decodeResult == PasscardDataCommon.DecodeResult.NEED_ALTERNATIVE_PASSWORD) -> {

                when (e.decodeResult) {
                    PasscardDataCommon.DecodeResult.NEED_PASSWORD,
                    PasscardDataCommon.DecodeResult.NEED_ALTERNATIVE_PASSWORD -> {
                        view?.showPasswordDialog()
                    }
                    else -> {
                        view?.showMessage(context.getString(R.string.error_broken_file))
                    }

                }
            }
             else -> {
                 view?.showMessage(context.getString(R.string.error_unknown))
             }
                }

    }

    private fun setIdentity(identity: Identity) {
        this.identity = identity
    }


    fun selectFileItem(fileItem: FileItem) {
        // Passes the choice to the controller and clears the loading state that refreshFileItems
        // set.
        controller.selectItem(fileItem)
        view?.setLoading(false)
    }






    fun onInstanceClicked(clickedItem: FillInstanceItem) {
        // This is where the adapter's clickCallback ends up. The presenter does not change the
        // view here, so the view changes only through the streams subscribed in restoreState.
        controller.onInstanceChecked(clickedItem)
    }

    private fun onItemSelected(item: FileItem?) {
        // A null selection, for example when nothing is chosen, shows the empty state.
        if (item == null) {
            view?.showEmptyState()
        } else {
            view?.showItem(item)
        }
    }

    fun submitPassword(password: String) {
        // Decodes again with the password entered in the dialog that handleError opens.
        controller.decodeWithPassword(password)
    }
}
