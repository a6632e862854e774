/*
 * Presents a stored login file: start() shows the file item, subscribes to its PIN resource
 * stream, builds the passcard data and tries to decrypt it with an empty password. Decrypt results
 * decide whether the login items are shown, a password dialog opens or the screen closes. The
 * latest PIN resource is kept so that handleResourceStatus can later fetch the PIN state, which
 * fills or clears the password field and refilters the visible items. start() must run before
 * showPasscard or submitPassword, because it sets the passcard data; a move to another folder
 * replaces the file item and runs start() again.
 */
package com.evvitia.roboform.filefragments.login.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.filefragments.login.item.LoginItem
import com.evvitia.roboform.filefragments.login.item.PasswordItem
import com.evvitia.roboform.filefragments.login.loader.LoginItemLoader
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFactory
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.FileItemUtils
import com.evvitia.roboform.util.FileSecurityUtils
import com.evvitia.roboform.util.rx.CompletableSchedulers
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscription

/**
 * fileItem is reassigned by performMoveToFolder and updateFileItem; a tabId of -1 means there is
 * no tab, as openInTab checks.
 */
class LoginFilePresenter(private var fileItem: FileItem, private val tabId: Long) :
    BasePresenter<LoginFileView>() {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var firebaseEventSender: FirebaseEventSender

    /**
     * Set only by start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var data: PasscardData
    private var showAll: Boolean = false

    override val logTag: String = LoginFilePresenter::class.java.name

    private var subscription: Subscription? = null

    /**
     * Latest emission of the PIN stream; while null, handleResourceStatus does nothing.
     */
    private var resource: Resource<Boolean>? = null
    /**
     * Set when handleResourceStatus meets LOADING, and cleared by the next emission with any other
     * status, which also hides the progress shown then.
     */
    private var loading: Boolean = false
    /**
     * Last PIN state applied; the password field listener compares its emptiness against this.
     */
    private var pinChecked: Boolean = false
    private var items: List<LoginItem> = emptyList()

    init {
        // Injection runs in init so that every injected field is ready before any lifecycle or
        // action method is called.
        AppComponent.getInstance().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        fileSystemProvider.openPath(fileItem.path, true, false, "View Login")
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroy() {
        // The PIN subscription start() made ends with the screen; start() subscribes again.
        CompletableSchedulers.unsubscribe(subscription)
    }

    /**
     * silent defaults to true so the empty-password attempt from start() opens the dialog without
     * a wrong-password error; submitPassword passes false. NEED_ALTERNATIVE_PASSWORD shows the
     * data just as SUCCESS does.
     */
    private fun handleDecodeResult(password: String, silent: Boolean = true) {
        val result = data.decrypt(password)
        when (result) {
            PasscardDataCommon.DecodeResult.SUCCESS,
            PasscardDataCommon.DecodeResult.NEED_ALTERNATIVE_PASSWORD -> {
                setDataToView()
            }
            PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                if (!silent) {
                    view?.showError(context.getString(R.string.wrong_password_error))
                }
                view?.showPasswordDialog()
            }
            PasscardDataCommon.DecodeResult.BROKEN_FILE -> {
                view?.showError(context.getString(R.string.error_broken_file))
                view?.close()
            }
        }
    }

    private fun observePinResource() {
        // Drops any earlier subscription first, so a repeat call to start() after a move keeps
        // only one listener.
        CompletableSchedulers.unsubscribe(subscription)
        subscription = CompletableSchedulers.applySchedulers(fileSystemProvider.observePin(fileItem))
            .subscribe(object : ResultSubscriber<Resource<Boolean>>() {
                override fun onNext(pinResource: Resource<Boolean>) {
                    AppLog.debug(logTag, "next pin resource $pinResource")
                    resource = pinResource

                    // For example, a LOADING status seen by handleResourceStatus sets loading and
                    // shows progress; a later SUCCESS emission only hides it and does not call
                    // loadPinState.
                    if (loading) {
                        if (resource?.status != Status.LOADING) {
                            loading = false
                            view?.showProgress(false)
                        }
                    }

                    // A resource with null data counts as not checked.
                    applyPinChecked(pinResource.data ?: false)
                }

                override fun onError(e: Throwable?) {
                    AppLog.error(logTag, "Observer pin error  ${e?.message}")
                }
            })
    }

    /**
     * Progress is hidden after the fetch ends, whether it succeeds or fails; PinStateObserver then
     * reads the result from the provider.
     */
    private fun loadPinState() {
        view?.showProgress(true)
        CompletableSchedulers.applyCompletableSchedulers(fileSystemProvider.fetchPinState(fileItem))
            .doAfterTerminate {
                view?.showProgress(false)
            }.subscribe(PinStateObserver())
    }

    private fun setDataToView() {
        view?.setPasscardData(data)

        val loader = LoginItemLoader(context, fileItem)
        // Items are rebuilt every time the data is shown, so the listener below is attached to the
        // new password item.
        items = loader.load(data)

        val passwordField = items.firstOrNull { it.content is PasswordItem }
        // Re-check the PIN state when the field's emptiness no longer matches it
        passwordField?.setValueListener { newValue ->
            if ((newValue.isNotEmpty()) != pinChecked) {
                handleResourceStatus()
            }
        }

        updateVisibleItems()
    }

    private fun applyPinChecked(pinChecked: Boolean) {
        this.pinChecked = pinChecked

        val passwordField = items.firstOrNull { it.content is PasswordItem }
        // A single "*" marks a checked PIN and no real password text is placed here.
        passwordField?.setDisplayValue(if (pinChecked) "*" else "")

        view?.setPinChecked(pinChecked)

        updateVisibleItems()
    }

    private fun updateVisibleItems() {
        val visibleItems = mutableListOf<LoginItem>()
        for (item in items) {
            // Hidden items appear only while showAll is on.
            if (showAll || item.isVisibleByDefault) {
                visibleItems.add(item)
            }
        }
        view?.submitItems(visibleItems)
    }

    fun toggleShowAll() {
        showAll = !showAll
        view?.updateShowAll(showAll)
        updateVisibleItems()
    }

    fun handleResourceStatus() {
        // Returns early when no PIN resource has arrived yet.
        when (resource?.status ?: return) {
            Status.SUCCESS -> {
                loadPinState()
            }
            Status.LOADING -> {
                loading = true
                view?.showProgress(true)
            }
            Status.ERROR -> {
                view?.showError(resource?.error?.message)
            }
        }
    }

    /**
     * Applies the PIN state stored by fetchPinState once it completes.
     */
    private inner class PinStateObserver : BaseSubscriber() {
        override fun onCompleted() {
            applyPinChecked(fileSystemProvider.isPinChecked(fileItem))
        }

        override fun onError(e: Throwable?) {
            view?.showError(e?.message)
        }
    }

    /**
     * The screen closes only after the delete completes; on failure it stays open and shows the
     * error.
     */
    fun deleteItem() {
        view?.showProgress(true)
        CompletableSchedulers.applyCompletableSchedulers(fileSystemProvider.delete(fileItem))
                .doAfterTerminate({
                    view?.showProgress(false)
                })
                .subscribe(ViewCloseObserver())
    }

    private inner class ViewCloseObserver : BaseSubscriber() {
        override fun onCompleted() {
            view?.close()
        }

        override fun onError(e: Throwable?) {
            view?.showError(e?.message)
        }
    }

    fun start() {
        view?.showFileItem(fileItem)
        observePinResource()
        data = PasscardDataCommon.factory.create(fileItem) as PasscardData

        // The empty password lets files that need no password open directly.
        handleDecodeResult("")
    }

    fun openInTab() {
        // The -1 value is the no-tab marker passed in at construction.
        if (tabId != -1L) {
            tabControl.getTabById(tabId).navigatorStateManager.show()
        }
    }

    fun performMoveToFolder(folderPath: String) {
        val oldPath = fileItem.path
        // Checked against the old path before the move, since the result decides whether onMoved
        // is reported afterwards.
        val isEncrypted = FileSecurityUtils.getInstance().isEncrypted(oldPath, context)
        val newPath = FileItem.FACTORY.buildFilePath(folderPath, fileItem.fileName,
                fileItem.fileType)

        // A file item whose name is not local is made local before it is moved.
        if (!FileItemUtils.isLocalName(fileItem.fileName)) {
            FileItemUtils.ensureLocal(fileItem)
        }
        view?.showProgress(true)

        // The move and the reload run off the main thread; all view calls switch back to
        // Dispatchers.Main.
        GlobalScope.launch {
            try {
                fileSystemProvider.moveItem(fileItem.isFolder, oldPath, newPath, null)
                val error = SibErrorInfo()
                // The item is reloaded from its new path; if none is returned, the filled
                // SibErrorInfo is thrown and ends up in the catch block below.
                fileItem = FileItem.FACTORY.getFileItem(newPath, error) ?: throw error

                withContext(Dispatchers.Main) {
                    // Runs start() again for the moved item, which resubscribes to its PIN stream
                    // and decrypts it again with an empty password.
                    start()
                    view?.showProgress(false)

                    if (isEncrypted) {
                        view?.onMoved(oldPath, newPath)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    view?.showProgress(false)
                    view?.showError(e.message)
                }
            }
        }
    }

    fun showDetails() {
        view?.showDetails(fileItem)
    }

    fun showInfo() {
        view?.showInfo(fileItem)
    }

    fun showProperties() {
        view?.showProperties(fileItem)
    }

    fun shareItem() {
        firebaseEventSender.logShowedLoginUsageGoFill()
        // Each of these three actions logs its usage event and then passes an empty serial number.
        view?.shareFile(fileItem, serialNum = "")
    }

    fun openWithItem() {
        firebaseEventSender.logShowedLoginUsageGoTo()
        view?.openWith(fileItem, serialNum = "")
    }

    fun printItem() {
        firebaseEventSender.logShowedLoginUsage()
        view?.printFile(fileItem, serialNum = "")
    }

    fun showMenu() {
        view?.showFileMenu(fileItem)
    }

    fun showPasscard() {
        view?.showPasscard(data)
    }

    fun handleSharingPurchase() {
        val restriction = restrictionManager.disableCreateSharingRestriction
        // When sharing is disabled, the dialog depends on the purchase state; any state other than
        // these two shows nothing.
        if (restriction.isDisabled) {
            val state = restrictionManager.canBuy.getValue()
            if (state == License.CanBuyRFSubscriptionState.ALREADY_BOUGHT) {
                view?.showDialog(PurchaseDialogFactory.create(R.layout.d_purchase_in_process))
            } else if (state == License.CanBuyRFSubscriptionState.CAN_BUY) {
                view?.showDialog(PurchaseDialogFactory.create(R.layout.d_sharing_purchase))
            }
        } else if (restriction.isUpgradeRequired) {
            view?.showMessageRes(R.string.upgrade_roboform_account)
        } else {
            // Here only a positive tab id opens the item, so both -1 and 0 do nothing.
            if (tabId > 0) {
                val navigatorStateManager = tabControl.getTabById(tabId).navigatorStateManager
                navigatorStateManager.openItem(fileItem, fileItem.isSharedGroup)
            }
        }
    }

    fun updateFileItem(fileItem: FileItem) {
        // Only the reference changes; the item is not shown again, the PIN stream is not
        // resubscribed and nothing is decrypted.
        this.fileItem = fileItem
    }

    fun submitPassword(password: String) {
        // Non-silent, so a wrong password shows an error before the dialog opens again.
        handleDecodeResult(password, false)
    }
}
