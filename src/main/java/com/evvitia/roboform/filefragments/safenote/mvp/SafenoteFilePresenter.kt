/*
 * Drives the screen for one safe note. initData shows the item, subscribes to its pin state, tries
 * to decrypt the note with an empty password and falls back to a password dialog, then hands the
 * note text to a search controller whose LiveData results feed the view. Pin toggling goes through
 * handlePinStatus, which shares pinResource and pinLoading with the pin subscriber so a request
 * made while the state loads runs once it arrives. Delete, pin change and move run off the main
 * thread and report back to the view, with progress shown around each; a move replaces fileItem
 * and reruns initData.
 */
package com.evvitia.roboform.filefragments.safenote.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import androidx.lifecycle.Observer
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchController
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.license.License
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.PasscardDataCommon.DecodeResult
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.util.RoboFormFileUtils
import com.evvitia.roboform.util.ShortcutManager
import com.evvitia.roboform.util.rx.RxHelper
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscription

/**
 * fileItem is a var because setFileItem and moveToFolder replace it; tabId picks the tab whose
 * path manager starts sharing.
 */
class SafenoteFilePresenter(private var fileItem: FileItem, private val tabId: Long) : BasePresenter<SafenoteFileView>() {
    private val logTag = SafenoteFilePresenter::class.java.name

    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var restrictionManager: RestrictionManager

    /**
     * Latest pin emission; while it is still null, handlePinStatus falls into its empty branch and
     * does nothing.
     */
    private var pinResource: Resource<Boolean>? = null
    /**
     * Kept so a later initData, such as the one after a move, drops the old subscription before
     * making a new one instead of stacking subscribers.
     */
    private var pinSubscription: Subscription? = null
    // set while a pin change waits for the pin state to finish loading
    private var pinLoading = false
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider
    private lateinit var safeNoteData: SafeNoteData
    private val safeNoteHelper = SafenoteSearchController()
    // Hands each search state to the view; attached once, by the first initData.
    private val searchObserver = Observer<SafenoteSearchModel> { view?.showSearchResults(it) }
    /**
     * Stops repeated initData calls from registering the observer again.
     */
    private var searchObserved = false

    @Inject
    lateinit var appContext: Context

    init {
        // Injection runs at construction, so every lateinit field is set before any presenter
        // method can use it.
        ComponentHolder.getComponent().inject(this)
    }

    override fun saveState(outState: Bundle) {}

    override fun restoreState(savedInstanceState: Bundle?) {
        // Records the open as usage in a coroutine not tied to this presenter's lifetime.
        GlobalScope.launch { fileSystemProvider.postUpdateUsageAsync(fileItem.path, true, true, "open safenote") }
    }

    // The note is shown once the fragment's views exist (restoreState runs in its onCreate, before them).
    override fun onViewReady() = initData()

    fun deleteFile() {
        view?.showProgress(true)
        val fileObservable = fileSystemProvider.delete(fileItem)
        // Progress is cleared after success or failure alike; CloseObserver then closes the screen
        // or shows the error.
        RxHelper.background(fileObservable)
                .doAfterTerminate {
                    view?.showProgress(false)
                }
                .subscribe(CloseObserver())
    }

    fun initData() {
        view?.showFileItem(fileItem)
        subscribePinResource()
        safeNoteData = PasscardDataCommon.createFor(fileItem) as SafeNoteData
        if (!searchObserved) {
            searchObserved = true
            safeNoteHelper.searchResultsLive.observeForever(searchObserver)
        }
        // The first attempt uses an empty password with isEmptyPass true, so an unprotected note
        // opens directly and a protected one opens the dialog with no wrong-password message.
        handleDecodeResult("", true)
    }

    private fun handleDecodeResult(password: String, isEmptyPass: Boolean) {
        when (safeNoteData.decrypt(password)) {
            // Both results show the note; any other unlisted result changes nothing on screen.
            DecodeResult.SUCCESS, DecodeResult.NEED_ALTERNATIVE_PASSWORD -> loadSafeNoteData()
            DecodeResult.NEED_PASSWORD -> {
                // Only a password the user typed, passed in by unlock, earns the wrong-password
                // error before the dialog reopens.
                if (!isEmptyPass) {
                    view?.showError(appContext.getString(R.string.wrong_password_error))
                }
                view?.showPasswordDialog()
            }
            DecodeResult.BROKEN_FILE -> {
                view?.showError(appContext.getString(R.string.error_broken_file))
                view?.close()
            }
            else -> {}
        }
    }

    private fun subscribePinResource() {
        RxUtils.unsubscribe(pinSubscription)
        pinSubscription = RxUtils.applySchedulers(fileSystemProvider.observePinResource(fileItem))
                .subscribe(object : PresenterApiSubscriber<Resource<Boolean>>() {
                    override fun onNext(t: Resource<Boolean>) {
                        AppLog.d(logTag, "next pin resource $t")
                        pinResource = t

                        // Set by onChangePinRequest while the pin state was still loading. The
                        // first resource that is not LOADING ends that wait and hides its spinner;
                        // a SUCCESS then starts the waiting performChangePin.
                        if (pinLoading) {
                            // Trace: a tap during LOADING sets pinLoading and shows the spinner; a
                            // following ERROR emission clears both without changing the pin, while
                            // a SUCCESS emission clears both and runs performChangePin.
                            if (t.status != Status.LOADING) {
                                pinLoading = false
                                view?.showProgress(false)
                                if (t.status == Status.SUCCESS) {
                                    performChangePin()
                                }
                            }
                        }

                        // Runs for every emission, LOADING included, and a null value shows as
                        // unpinned.
                        view?.setPinned(t.data ?: false)
                    }

                    override fun onError(e: Throwable?) {
                        AppLog.e(logTag, "Observer pin error  " + e?.message)
                    }
                })
    }

    private fun performChangePin() {
        AppLog.d(logTag, "perform change pin")

        view?.showProgress(true)

        val pinObservable = fileSystemProvider.changePin(fileItem)
        RxHelper.background(pinObservable)
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe(RefreshObserver())
    }

    private fun loadSafeNoteData() {
        // A null note becomes an empty string, which is what searches run against until a note is
        // decrypted.
        safeNoteHelper.noteName = safeNoteData.note.orEmpty()
        view?.showData(safeNoteData)
    }

    override fun getLogTag(): String {
        return SafenoteFilePresenter::class.java.name
    }

    fun setFileItem(fileItem: FileItem) {
        this.fileItem = fileItem
    }

    fun handlePinStatus() {
        AppLog.d(logTag, "change pin request")
        // Further taps while a deferred change is waiting are ignored, so at most one change is
        // queued.
        if (pinLoading) {
            return
        }

        when (pinResource?.status) {
            Status.SUCCESS -> performChangePin()
            Status.LOADING -> {
                pinLoading = true
                view?.showProgress(true)
            }
            // Shows the error carried by the last emission and makes no change.
            Status.ERROR -> view?.showError(pinResource?.error?.message)
            else -> {}
        }
    }

    fun showFileInfo() {
        view?.showFileInfo(fileItem)
    }

    /** The properties menu item: the item's shortcut. */
    fun showFileDetails() {
        view?.showProperties(fileItem)
    }

    fun shareFile() {
        view?.showSharing(fileItem, fileItem.isEnterpriseSharingGroup)
    }

    /** The move menu item: asks for the folder; the answer comes back through renameFile. */
    fun openFileLocation() {
        view?.showLoading(fileItem)
    }

    /** The copy menu item: opens the note's editor screen, which saves a copy. */
    fun copyFile() {
        // Calls the same view method as showFileInfo.
        view?.showFileInfo(fileItem)
    }

    fun showCardData() {
        view?.showCardData(safeNoteData)
    }

    fun enableSearch() {
        safeNoteHelper.setSearchActive(true)
    }

    fun disableSearch() {
        safeNoteHelper.setSearchActive(false)
    }

    /** Stops showing the running search as in progress. */
    fun pauseSearch() {
        safeNoteHelper.setLoading(false)
    }

    /** Empties the query and its matches, leaving search on. */
    fun clearSearch() {
        // Also resets the position to 0.
        search("", 0)
    }

    fun search(query: String, position: Int = 0) {
        safeNoteHelper.query = query
        // The query is stored before the coroutine starts; the search runs over the note text set
        // by loadSafeNoteData.
        GlobalScope.launch { safeNoteHelper.performSearch(safeNoteHelper.noteName, query, position) }
    }

    /** The folder chosen to move the note to. */
    fun renameFile(folderPath: String) = moveToFolder(folderPath)

    fun unlock(password: String) {
        // Passes false so a rejected password shows the wrong-password error.
        handleDecodeResult(password, false)
    }

    fun checkSharing() {
        val disableCreateState = restrictionManager.disableCreateSharingRestriction
        // A required purchase is checked before an upgrade; sharing starts only when neither
        // applies.
        if (disableCreateState.isPurchaseRequired()) {
            // For any other purchase state no dialog is shown.
            when (restrictionManager.canBuy.value) {
                License.CanBuyRFSubscriptionState.ALREADY_BOUGHT -> view?.showPurchaseDialog(R.layout.d_purchase_in_process)
                License.CanBuyRFSubscriptionState.CAN_BUY -> view?.showPurchaseDialog(R.layout.d_sharing_purchase)
                else -> {}
            }
        } else if (disableCreateState.isUpgradeRequired()) {
            view?.showMessageRes(R.string.upgrade_roboform_account)
        }
        else {
            val pathManager = tabControl.getTabById(tabId).pathManager
            pathManager.startSharing(fileItem, fileItem.isSharedGroup, null)
        }
    }

    fun moveToFolder(folderPath: String) {
        // Read before the move, against the old path, so the renamed notice is tied to a shortcut
        // pinned for the old location.
        val isSecured = ShortcutManager.getInstance().isShortcutPinned(appContext, fileItem.path)

        // With a null path nothing happens, not even the progress indicator.
        fileItem.path?.let { availableItemPath ->
            if(!RoboFormFileUtils.isValidFileName(fileItem.fileName))
                // Normalizing first means the new path below is built from the corrected name.
                RoboFormFileUtils.normalize(fileItem)

            val newItemPath = FileItem.buildFilePath(folderPath, fileItem.fileName, fileItem.fileType)

            view?.showProgress(true)

            GlobalScope.launch {
                try {
                    fileSystemProvider.moveFile(fileItem.isFolder, availableItemPath, newItemPath, null)

                    val errorInfo = SibErrorInfo()
                    val newItem = FileItem.getFileItem(newItemPath, errorInfo)
                        ?: throw errorInfo

                    // Replaced before initData so the reload reads the item at its new path.
                    fileItem = newItem

                    // View calls and the reload must run on the main dispatcher, not the
                    // background coroutine.
                    withContext(Dispatchers.Main) {
                        initData()
                        view?.showProgress(false)

                        if (isSecured) {
                            view?.showFileRenamed(availableItemPath, newItemPath)
                        }
                    }
                }
                catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        view?.showProgress(false)
                        view?.showError(e.message)
                    }
                }
            }
        }
    }

    private inner class RefreshObserver : PresenterCompletableSubscriber() {

        override fun onCompleted() {
            // Reads the pin state after the change completes so the view matches storage.
            view?.setPinned(fileSystemProvider.hasPin(fileItem))
        }

        override fun onError(e: Throwable?) {
            view?.showError(e?.message)
        }
    }

    private inner class CloseObserver : PresenterCompletableSubscriber() {

        override fun onCompleted() {
            // Completion of the delete closes the screen.
            view?.close()
        }

        override fun onError(e: Throwable?) {
            view?.showError(e?.message)
        }
    }
}
