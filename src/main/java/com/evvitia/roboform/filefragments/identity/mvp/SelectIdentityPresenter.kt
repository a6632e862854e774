/*
 * Lists the folders and identity files cached under the current path, and lets the user go into
 * folders or back up toward the home dir. restoreState hides the progress, restarts the lock
 * timer, sets the path as the title and subscribes to provider updates. Each update runs
 * loadItems, which cancels any earlier load, queries the cache in the background and sends the
 * result to the view by its status. Showing items or an error cancels the lock timer; only
 * finishLoadingAndShow starts it again.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import android.os.Bundle
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.IdentityListComparator
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import java.util.Collections
import javax.inject.Inject
import rx.Observable
import rx.Subscription

class SelectIdentityPresenter(path: String?, tabId: Long, activity: MainActivity)
    : BasePresenter<SelectIdentityView>() {

    override val logTag: String
        get() = SELECT_IDENTITY_PRESENTER_TAG

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder


    private var path: String? = path
    private var loadSubscription: Subscription? = null
    private var timerSubscription: Subscription? = null

    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    private fun cancelTimer() {
        timerSubscription.unsubscribeIfActive()
    }

    private fun startTimer() {
        timerSubscription = LockTimer.start()
    }

    /**
     * A null path returns null, and loadItems then shows nothing. Otherwise the query asks for
     * FOLDER first, then the identities page's file types.
     */
    private fun queryCachedItems(): Resource<FileSystemProvider.CashedFileItemsForPathResponse>? {
        val path = this.path
        return if (path != null) {
            val fileTypes = arrayListOf(FileType.FOLDER)
            fileTypes.addAll(NavigatorPageInfo.IDENTITIES.fileTypes)
            fileSystemProvider.getCachedFileItemsForPath(path, fileTypes, false)
        } else {
            null
        }
    }

    private fun loadItems() {
        // Unsubscribing the earlier load keeps a slower query for an old path from replacing the
        // list for the new one.
        loadSubscription.unsubscribeIfActive()

        loadSubscription = background(Observable.fromCallable { queryCachedItems() }).subscribe({
            if (it != null) when (it.status) {
                Status.SUCCESS -> {
                    if (path != null) {
                        var displayPath = path!!

                        // Only text after the first slash becomes the title. For example, "a/b/c"
                        // shows "b/c", while "Home/" keeps the whole string because its only slash
                        // is the last character.
                        if (path!!.indexOf('/') != -1 && path!!.indexOf('/') < path!!.length - 1)
                            displayPath = path!!.substring(path!!.indexOf('/') + 1, path!!.length)

                        view?.setTitle(displayPath)
                    }

                    it.data?.items?.let {
                        Collections.sort(it, IdentityListComparator())
                        showItems(it)
                    }
                }
                Status.LOADING -> {
                    // LOADING with no items yet hides the progress and restarts the lock timer.
                    // With items, the partial list is sorted and shown just as on SUCCESS.
                    if (it.data?.items == null || it.data?.items!!.isEmpty())
                        finishLoadingAndShow()
                    else
                        it.data?.items?.let {
                            Collections.sort(it, IdentityListComparator())
                            showItems(it)
                        }
                }
                Status.ERROR -> view?.showError(it.error)
            }
        }) { showError(it) }.also {
            addSubscription(it)
        }
    }

    private fun finishLoadingAndShow() {
        cancelTimer()
        startTimer()
        view?.hideProgress()
    }

    /**
     * Any path other than the empty one moves to its parent and reloads, returning true. The empty
     * path returns false and changes nothing.
     */
    fun loadHomeDir(): Boolean {
        if (path != "") {
            path = HomeDir.getParentPath(path)
            loadItems()
            return true
        }
        return false
    }

    fun onItemClicked(fileItem: FileItem) {
        if (fileItem.fileType === FileType.FOLDER) {
            // A folder whose Path is null resets to the empty path, which loadHomeDir treats as
            // the top.
            path = fileItem.Path ?: ""
            loadItems()
        } else {
            view?.openFile(fileItem)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        finishLoadingAndShow()

        path?.let { view?.setTitle(it) }

        // Every update from the provider triggers a full reload of the current path.
        addSubscription(background(fileSystemProvider.observeUpdates()).subscribe({
            loadItems()
        }) { showError(it) })
    }

    override fun saveState(outState: Bundle) {

    }

    private fun showItems(items: List<FileItem>) {
        cancelTimer()
        view?.showItems(items)
    }

    private fun showError(e: Throwable) {
        cancelTimer()
        view?.showError(e)
    }

    companion object {

        private const val SELECT_IDENTITY_PRESENTER_TAG = "select_identity_presenter_tag"
    }
}
