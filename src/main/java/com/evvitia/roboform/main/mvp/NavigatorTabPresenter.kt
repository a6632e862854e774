/*
 * Drives one navigator page of a browser tab: it loads file items for the tab's current path off
 * the main thread and hands them to a NavigatorTabView, and it handles taps on files and folders
 * and the autofill and overlay prompts. Loads start only from the subscriptions set up in
 * onRestoreInstanceState, which react to file-system changes, sort-type changes and published
 * paths. Each load runs through loadPath, which keeps at most one pending load subscription and
 * one LockTimer subscription at a time, both registered with the base presenter. Which listing is
 * fetched depends on the path and, at the root path, on the page's sort type.
 */
package com.evvitia.roboform.main.mvp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.autofill.AutofillManager
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import rx.Observable
import rx.Subscription
import javax.inject.Inject

/**
 * The constructor parameters tabHostId and context are used only during init, to build the
 * injector component and look up the tab.
 */
class NavigatorTabPresenter(
    private val navigatorPageInfo: NavigatorPageInfo,
    tabHostId: Long,
    context: MainActivity
) : BasePresenter<NavigatorTabView>() {

    @Inject
    lateinit var tabControl: TabControl
    /**
     * Only read in the sort-type subscription to show the current sort type; every other sort or
     * view access goes through navigatorParamsController.
     */
    @Inject
    lateinit var paramsController: NavigatorPageParamsController
    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider
    @Inject
    lateinit var navigatorParamsController: NavigatorPageParamsController
    @Inject
    lateinit var autofillNotificationSchedule: EnableAutofillNotificationSchedule

    /**
     * Assigned in init only after inject(this), because tabControl is lateinit and reading it
     * earlier would throw.
     */
    var tab: Tab
        private set

    /**
     * Both subscriptions are kept so they can be taken out of the base presenter's set and
     * unsubscribed before they are replaced.
     */
    private var lockTimerSubscription: Subscription? = null
    private var fileSubscription: Subscription? = null

    private val logTag: String = "NavigatorTabPresenter $navigatorPageInfo"

    /**
     * Read again on every access, so it follows whatever secondary listener the holder has at that
     * moment and may be null.
     */
    val commandsListener get() = navigationComponents.secondaryListener

    init {
        ComponentHolder
            .getTabComponents(context, tabHostId)
            .inject(this)

        tab = tabControl.getTabById(tabHostId)
    }

    private fun unsubscribeLockTimer() {
        lockTimerSubscription?.let {
            removeSubscription(it)
            unsubscribeIfActive(it)
        }
    }

    private fun startLockTimer() {
        // Stops the previous timer first, so repeated loads never leave more than one lock timer
        // subscription alive.
        unsubscribeLockTimer()
        lockTimerSubscription = LockTimer.start().apply {
            addSubscription(this)
        }
    }

    private fun getCurrentTabPath() = tab.pathManager.path

    private fun removeFileSubscription() {
        fileSubscription?.let {
            removeSubscription(it)
            Tracer.trace(logTag, "remove file subscription")
            unsubscribeIfActive(it)
        }
    }

    private fun showProgress() {
        Tracer.trace(logTag, "show progress")
        view?.showProgress()
    }

    /**
     * Uses the same test as loadAdapterData, where an empty path selects the sort-dependent root
     * listing.
     */
    fun isAtRootPath() = getCurrentTabPath() == ""

    fun refreshNavigator() {
        view?.showPath(getCurrentTabPath())
        commandsListener?.onRefresh()
    }

    fun onAutofillPromptDismissed() {
        autofillNotificationSchedule.onUserResponded()
    }

    fun onAutofillPromptLater() {
        autofillNotificationSchedule.onUserResponded()
    }

    /**
     * On API 23 and up, the overlay settings screen opens through the host activity if overlays
     * are not yet allowed; otherwise the accessibility settings open. On older versions no screen
     * opens, but the response is still recorded.
     */
    fun onOverlayPermissionRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check if the permission is already granted and try to request it if not
            if (!Settings.canDrawOverlays(context)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                (view as BaseFragment?)?.activity?.startActivityForResult(intent, 1100)
            } else {
                //if the permission is granted, show accessibility settings
                view?.startActivity(
                    Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                )
            }
        }
        autofillNotificationSchedule.onUserResponded()
    }

    /**
     * Only on API 26 and up, and only when the system reports autofill support, is the
     * set-autofill-service screen requested; if no activity handles it, the exception is logged
     * and a short toast is shown. The response is recorded in every case.
     */
    fun onAutofillServiceRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.getSystemService(AutofillManager::class.java)?.also { autofillManager ->
                if (autofillManager.isAutofillSupported) {
                    fun showAutofillNotSupportedError() {
                        Toster.showShort(context, R.string.error_autofill_setting_not_found)
                    }
                    with(Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)) {
                        data = Uri.parse("package:nopackage")
                        try {
                            view?.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            CrashlyticsCore.getInstance().logException(e)
                            showAutofillNotSupportedError()
                        }
                    }
                }
            }
        }
        autofillNotificationSchedule.onUserResponded()
    }

    /**
     * At the root path the sort type picks the provider call: POPULAR and RECENT pass only the
     * page's filter types, while ALPHABETIC adds FOLDER and UPFOLDER to them. Below the root the
     * sort type is ignored and the list is FOLDER, UPFOLDER plus the ALL page's filter types. For
     * example, a non-ALL page at "docs" still requests all of ALL's types, with the last argument
     * false.
     */
    private fun loadAdapterData(path: String): Resource<FileSystemProvider.CashedFileItemsForPathResponse> {
        Tracer.trace(logTag, "Request adapter data for path $path and sorttype ${navigatorParamsController.getSortType(navigatorPageInfo)}")
        return if (path == "")
            when (navigatorParamsController.getSortType(navigatorPageInfo)) {
                NavigatorPageSortType.POPULAR -> {
                    fileSystemProvider.getPopularFileItems(path, navigatorPageInfo.filterTypes())
                }
                NavigatorPageSortType.RECENT -> {
                    fileSystemProvider.getRecentFileItems(path, navigatorPageInfo.filterTypes())
                }
                NavigatorPageSortType.ALPHABETIC -> {
                    val list = arrayListOf(FileType.FOLDER, FileType.UPFOLDER).apply {
                        addAll(navigatorPageInfo.filterTypes())
                    }
                    fileSystemProvider.getFileItems(path, list,
                        navigatorPageInfo == NavigatorPageInfo.ALL
                    )
                }
            }
        else {
            val list = arrayListOf(FileType.FOLDER, FileType.UPFOLDER).apply {
                addAll(NavigatorPageInfo.ALL.filterTypes())
            }
            fileSystemProvider.getFileItems(path, list,
                navigatorPageInfo == NavigatorPageInfo.ALL
            )
        }
    }

    /**
     * Cancels any earlier load before starting a new one, so a result for an old path cannot
     * arrive after the new request. The lock timer runs until a state that ends the wait arrives.
     */
    private fun loadPath(path: String) {
        removeFileSubscription()

        startLockTimer()

        fileSubscription = Observable.fromCallable {
            Tracer.trace(logTag, "Request adapter data")
            loadAdapterData(path)
        }
            .background()
            .subscribe({ resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        HomeDir.LOGGER.log(logTag, "State Loading")
                        // When data.isLoading is true only the progress is shown and the lock
                        // timer keeps running. Otherwise the current items are shown at once, or
                        // an empty list when data is null, and the timer stops.
                        val hasCache = resource.data?.isLoading ?: false
                        if (hasCache)
                            showProgress()
                        else {
                            unsubscribeLockTimer()

                            val filesList = resource.data?.items ?: emptyList()

                            showItems(filesList, tab.pathManager.getScrollPosition(navigatorPageInfo), path)
                        }
                    }
                    Status.SUCCESS -> {
                        HomeDir.LOGGER.log(logTag, "State Success")
                        view?.showPath(path)

                        val data = resource.data
                        val items = data?.items

                        // A non-empty list is shown at the saved scroll position. With no data or
                        // an empty list, progress visibility follows data.isLoading and defaults
                        // to true when data is null, so empty items with isLoading false hide the
                        // progress.
                        if (data != null && items != null && items.isNotEmpty()) {
                            showItems(items, tab.pathManager.getScrollPosition(navigatorPageInfo), path)
                        } else {
                            setProgressVisible(data?.isLoading ?: true)
                        }

                        unsubscribeLockTimer()
                    }
                    Status.ERROR -> {
                        HomeDir.LOGGER.log(logTag, "State Error")
                        view?.showError(resource.error)
                        unsubscribeLockTimer()
                    }
                }
                // fromCallable emits once, so the subscription is dropped after the single result
                // is handled.
                removeFileSubscription()
            }, {
                showError(it)
                removeFileSubscription()
                unsubscribeLockTimer()
            })

        HomeDir.LOGGER.log(logTag, "add file subscription")

        // Registered with the base presenter only after subscribe returns, so the presenter's
        // cleanup can also cancel it.
        fileSubscription?.let {
            addSubscription(it)
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        view?.setProgressVisible(visible)
    }

    /**
     * Nothing is written to the bundle; saving state only stops the lock timer.
     */
    override fun saveState(outState: Bundle) {
        unsubscribeLockTimer()
    }

    /**
     * UPFOLDER and FOLDER taps change the path through the tab's path manager without calling
     * loadPath. Any other type is opened as passcard data, with the current commandsListener as
     * the target.
     */
    fun onFileItemClicked(it: FileItem) {
        when (it.fileType) {
            FileType.UPFOLDER -> tab.pathManager.navigateUp()
            FileType.FOLDER -> tab.pathManager.openFolder(it.Path)
            else -> PasscardDataCommon.create(
                it,
                context,
                false
            ).open(commandsListener)
        }
    }

    /**
     * The only place loads are wired: every file-system change reloads the current path, a
     * sort-type change updates the sort display and list and then reloads, a view-type change only
     * updates the view, and every published path is loaded.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
        addSubscription(fileSystemProvider.changesObservable()
            .background()
            .subscribe({
                loadPath(tab.pathManager.path)
            }, { showError(it) })
        )

        addSubscription(
            navigatorParamsController.sortTypeObservable(navigatorPageInfo).background().subscribe {
                view?.showSortType(paramsController.getSortType(navigatorPageInfo))
                view?.refreshList()
                loadPath(tab.pathManager.path)
            })
        addSubscription(
            navigatorParamsController.viewTypeObservable(navigatorPageInfo).background().subscribe {
                view?.showViewType(navigatorParamsController.getViewType(navigatorPageInfo))
            })
        addSubscription(
            tab.pathManager.pathPublisher.background().subscribe({
                loadPath(it)
            }, {
                Crashlytics.logException(it)
            })
        )
    }

    fun setScrollPosition(pos: Int) {
        tab.pathManager.setScrollPosition(navigatorPageInfo, pos)
    }

    fun setSortType(sortType: NavigatorPageSortType) {
        navigatorParamsController.setSortType(navigatorPageInfo, sortType)
    }

    /**
     * Builds one leading FEATURE entry with no file, followed by one FILE entry per item, so 3
     * files give 4 entries. The second argument receives the scroll position from the path
     * manager.
     */
    private fun showItems(filesList: List<FileItem>, currentSortType: Int, path: String) {
        val items = ArrayList<FileNavigatorItem>()
        items.add(
            FileNavigatorItem(
                FileNavigatorItem.Type.FEATURE,
                null
            )
        )
        items.addAll(
            filesList.map {
                FileNavigatorItem(
                    FileNavigatorItem.Type.FILE,
                    it
                )
            }
        )
        view?.showItems(
            items,
            currentSortType,
            path
        )
    }

    /**
     * Returns a fixed tag without the page info that logTag includes.
     */
    override fun getLogTag(): String {
        return "NavigatorTabPresenter"
    }

    private fun showError(it: Throwable) {
        view?.showError(it)
    }

    companion object
}
