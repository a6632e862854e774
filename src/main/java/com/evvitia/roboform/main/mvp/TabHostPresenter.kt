/*
 * Presents one tab host: it wires the host's view to a single Tab and switches that tab between
 * home, identity, tools and web modes. The presenter injects itself through the tab components for
 * its tab id. onAttach fetches the Tab and registers this presenter as its file-item command
 * listener, so onAttach must run before any method that reads `tab`. Menu clicks pass through a
 * PublishSubject gated by lifecycleListener, and each switch writes tab.tabType before calling the
 * view. onRestoreInstanceState replays the stored tab type, consumes the pending file item once
 * and watches license changes to drive the purchase toolbar.
 */
package com.evvitia.roboform.main.mvp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.gridpage.ReorderHomeIconsActivity
import com.evvitia.roboform.license.pumsverification.PurchaseValidator
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler
import com.evvitia.roboform.license.purchase.data.SkuDetails
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener
import com.evvitia.roboform.main.lifecycle.RFTabHostFragmentLifecycleListener
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.sharing.api.SharingApi
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog
import com.evvitia.roboform.util.AppOpener
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import rx.Subscriber
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * The cast in init fails unless context is a non-null MainActivity. fileItem is a pending item
 * that onRestoreInstanceState opens once and then clears.
 */
class TabHostPresenter(
        private val tabId: Long,
        private val context: Context?,
        private var fileItem: FileItem?)
    : BasePresenter<TabHostView>(), FileItemCommandsListener {

    @Inject lateinit var tabControl: TabControl
    @Inject lateinit var identityTabController: IdentityTabController
    @Inject lateinit var fileSystemProvider: FileSystemProvider
    @Inject lateinit var restrictionManager: RestrictionManager
    /**
     * These three purchase dependencies are Lazy, so none is created until get() is called on a
     * purchase path.
     */
    @Inject lateinit var purchaseService: dagger.Lazy<PurchaseService>
    @Inject lateinit var purchaseValidator: dagger.Lazy<PurchaseValidator>
    @Inject lateinit var purchaseServiceErrorHandler: dagger.Lazy<PurchaseServiceErrorHandler>

    /**
     * Set only in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tab: Tab
    /**
     * Holds the menu pipeline; null means not subscribed, which is what subscribeMenuIfNeeded
     * tests.
     */
    private var subscription: Subscription? = null
    /**
     * A PublishSubject delivers only to current subscribers, so clicks sent while unsubscribed are
     * dropped.
     */
    private val menuItemSubject = PublishSubject.create<MenuItem>()
    val lifecycleListener = RFTabHostFragmentLifecycleListener()

    init {
        ComponentHolder.getTabComponents((context as MainActivity), tabId).inject(this)
    }

    /**
     * isActive is computed before showHomePage overwrites tabType, so it is true only when home
     * was already showing (a reselect).
     */
    private fun updateHomePageTab() {
        val isActive = Tab.TabType.HOME_PAGE == tab.tabType
        showHomePage(isActive, true)
    }

    /**
     * Ends in one of three toolbar outcomes: the cached canBuy flag, an asynchronous answer from
     * the purchase service, or hidden. Enterprise accounts first have autosync forced off.
     */
    private fun checkPurchaseState() {
        if(restrictionManager.isEnterpriseAccount && !Preferences.isDisableAutosync(context)) {
            Preferences.setDisableAutosync(context, true)
        }
        if (restrictionManager.canBuy) {
            view?.setToolbarState(true, restrictionManager.isPurchaseLicenseRequired)
            return
        } else if (restrictionManager.isPurchaseLicenseAllowed && !purchaseValidator.get().isPurchasing) {
            // Runs only when buying a license is allowed and no purchase is in progress; the
            // subscription is tracked through addSubscription.
            addSubscription(RxUtils.applySchedulers(purchaseService.get().observeCanBuy()).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }

                override fun onNext(canBuy: Boolean?) {
                    // The `!!` throws if the service emits null.
                    handleCanBuy(canBuy!!)
                }

                private fun handleCanBuy(canBuy: Boolean) {
                    view?.setToolbarState(canBuy, restrictionManager.isPurchaseLicenseRequired)
                    // Caching the answer lets the next call take the fast path above without
                    // querying the service.
                    restrictionManager.canBuy = canBuy
                    // When buying is impossible but a license is required, existing purchases are
                    // queried instead.
                    if (!canBuy && restrictionManager.isPurchaseLicenseRequired) {
                        purchaseValidator.get().queryPurchases(false)
                    }
                }
            }))
            return
        }

        // Reached when buying is neither cached as possible nor allowed; the toolbar is hidden
        // with the license-required flag off.
        view?.setToolbarState(false, false)
    }

    private fun subscribeMenuActions() {
        // serialize() lets onNext be called from several threads. onBackpressureLatest keeps only
        // the newest click if handling lags.
        subscription = menuItemSubject
                .serialize()
                .onBackpressureLatest()
                .subscribe({ menuItem ->
                    // While a transaction is running, only restore the current tab selection
                    if (!lifecycleListener.canStartTransaction()) {
                        view?.setTabType(tab.tabType)
                        return@subscribe
                    }
                    // Marked before dispatch, so a second click during the switch takes the
                    // rejection branch above.
                    lifecycleListener.markTransactionStarted()
                    when (menuItem.itemId) {
                        R.id.menu_back -> goBack()
                        R.id.menu_home -> updateHomePageTab()
                        R.id.menu_identity -> updateIdentityTab()
                        R.id.menu_tools -> updateToolsTab()
                    }
                }, { throwable ->
                    HomeDir.LOGGER.error("TabHostPresenter", throwable)
                    // On a pipeline error the tab falls back to the home page.
                    updateHomePageTab()
                })

    }

    /**
     * Clearing the field lets a later subscribeMenuIfNeeded build a fresh pipeline.
     */
    fun unsubscribeMenu() {
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
        subscription = null
    }

    fun subscribeMenuIfNeeded() {
        if (subscription == null) {
            subscribeMenuActions()
        }
    }

    /**
     * Always reports the item as consumed; the action itself runs only if the pipeline is
     * subscribed.
     */
    fun onMenuItemSelected(item: MenuItem): Boolean {
        menuItemSubject.onNext(item)
        return true
    }

    /**
     * The tab becomes a web tab before the view opens the item with both option flags set.
     */
    override fun onAddTag(fileItem: FileItem, password: String) {
        tab.tabType = Tab.TabType.WEB_TAB
        view?.openFileItemWithOptions(fileItem, password, true, true)
    }

    override fun onMenuAddItemToFavorites(fileItem: FileItem) {
        background(fileSystemProvider.addToFavorites(fileItem)).subscribe(object : PresenterCompletableSubscriber() {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                Crashlytics.logException(e)
            }
        })
    }

    override fun onCopyPath(name: String, url: String) {
        val view = view
        view?.showLink(name, url)
    }

    override fun getLogTag(): String {
        return "TAG:" + tabId
    }

    /**
     * Same path as onAddTag with an empty password.
     */
    override fun onDeleteItem(fileItem: FileItem) {
        onAddTag(fileItem, "")
    }

    override fun onDetach() {
        super.onDetach()
        // Detaches the tab after the base presenter's own detach.
        tab.detach()
    }

    override fun onAttach() {
        super.onAttach()
        // The tab is looked up by id and gets this presenter as its command listener; later tab
        // reads rely on this.
        tab = tabControl.getTabById(tabId)
        tab.commandsListener = this
    }

    /**
     * A web tab has no tab to return to, so the transaction is only marked broken; any other tab
     * switches to the web view as a back move.
     */
    private fun goBack() {
        if (tab.tabType == Tab.TabType.WEB_TAB) {
            lifecycleListener.markTransactionBroken()
        } else {
            showWebTabView(true)
        }
    }

    override fun onDownloadItem(fileItem: FileItem) {
        val args = Bundle()
        // Path may be null; it is passed under "path_bundle" as is.
        args.putString("path_bundle", fileItem.Path)
        val dialog = StopSharedFolderDialog.newInstance(args)
        view?.showDialog(dialog)
    }

    override fun onMenuRemoveItemFromFavorites(fileItem: FileItem) {
        background(fileSystemProvider.removeFromFavorites(fileItem)).subscribe(object : PresenterCompletableSubscriber() {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                Crashlytics.logException(e)
            }
        })
    }

    override fun onExportItem(fileItem: FileItem) {
        val dialog = FileRenameDialog.newInstance(fileItem)
        view?.showDialog(dialog)
    }

    override fun onFavoriteItem(fileItem: FileItem) {
        // A null path makes this a no-op. Otherwise the file is opened through the provider first,
        // and then a use-only passcard only gets an error toast, while anything else is shown as a
        // home item.
        val path = fileItem.Path
        if (path != null) {
            Tracer.logEnter()
            fileSystemProvider.openFile(path, true, false, "Menu item 'Show'")
            if (fileItem.accessType == FileItem.AccessType.USE_ONLY && fileItem.type==FileType.PASSCARD) {
                Toster.showError(context, R.string.received_has_no_permissions)
            } else {
                showHomeItem(fileItem)
            }
        }
    }

    override fun onFavoritePath(mUrl: String) {
        Compatibility.openUrl(context, mUrl)
    }

    override fun onFavoriteItemSelect(fileItem: FileItem) {
        onFavoriteItem(fileItem)
    }

    override fun onUnhideItem(fileItem: FileItem) {
        val dialog = DeleteFileDialog.newInstance(fileItem)
        view?.showDialog(dialog)
    }

    /**
     * The purchase check comes before the upgrade check. Only when neither applies is the item's
     * current selection state passed back to the view.
     */
    override fun onImportItem(fileItem: FileItem) {
        val disableCreateSharingRestriction = restrictionManager.disableCreateSharingRestriction
        if (disableCreateSharingRestriction.isPurchaseRequired) {
            view?.showPurchaseDialog(R.layout.d_sharing_purchase)
        } else if (disableCreateSharingRestriction.isUpgradeRequired) {
            view?.showUpgradeAccount()
        } else {
            view?.setFileItemSelected(fileItem, fileItem.isSelected)
        }
    }

    override fun onInfoItem(fileItem: FileItem) {
        onFavoriteItem(fileItem)
    }

    override fun onLockItem(fileItem: FileItem) {
        // A null path returns before the tabs are hidden, so the view is untouched.
        val path = fileItem.Path ?: return
        view?.hideTabs()
        // doOnTerminate brings back the home view after either success or error. Success deselects
        // the item, and an error shows its message as the title.
        addSubscription(RxUtils.applySchedulers(SharingApi()
                .acceptSharedFolder(path))
                .doOnTerminate { view?.showHome() }
                .subscribe(
                        { view?.setFileItemSelected(fileItem, false) },
                        { e -> view?.showTitle(e.message) }
                ))
    }

    override fun onMenuFileItemSelect(fileItem: FileItem) {
        // Opens the item like onRenameItem with an empty password (flags true, false).
        onRenameItem(fileItem, "")
    }

    /**
     * Opens the item with both option flags cleared, after switching to the web tab.
     */
    override fun onMoveItem(fileItem: FileItem, password: String) {
        tab.tabType = Tab.TabType.WEB_TAB
        view?.openFileItemWithOptions(fileItem, password, false, false)
    }

    override fun onNewFolder() {
        context?.startActivity(Intent(context, ReorderHomeIconsActivity::class.java))
    }

    override fun onOpenItem(fileItem: FileItem) {
        view?.showFileMenu(fileItem)
    }

    override fun onPinItem(fileItem: FileItem) {
        view?.shareFileItem(fileItem)
    }

    override fun onUnpinItem(fileItem: FileItem) {
        // Same as onMoveItem with an empty password.
        onMoveItem(fileItem, "")
    }

    override fun onRefresh() {

    }

    /**
     * The option flags differ from onAddTag only in the last one, false here.
     */
    override fun onRenameItem(fileItem: FileItem, password: String) {
        tab.tabType = Tab.TabType.WEB_TAB
        view?.openFileItemWithOptions(fileItem, password, true, false)
    }

    override fun onRenameItemFromMenu(fileItem: FileItem) {
        val dialog = FileRenameDialog.newInstance(fileItem)
        view?.showDialog(dialog)
    }

    override fun onRemoveItem(fileItem: FileItem) {
        view?.renameFileItem(fileItem)
    }

    override fun onSyncItem(fileItem: FileItem) {
        // Only passcards and safenotes are shown; other and null types are ignored. The passcard
        // cast throws ClassCastException if create returns another subtype.
        when(fileItem.type){
            FileType.PASSCARD->{
                view?.showPasscard(PasscardDataCommon.create(fileItem) as PasscardData)
            }
            FileType.SAFENOTE->{
                view?.showSafenote(PasscardDataCommon.create(fileItem))
            }
            else->return
        }
    }

    override fun onSyncPathUrl(url: String) {
        view?.showError(url)
    }

    override fun onUnlockItem(fileItem: FileItem) {
        // With tap-to-load-browser off, this behaves like onFavoriteItem. With it on, external
        // items open by extension, bookmarks via onMoveItem and passcards via onAddTag. Every
        // other or null type throws IllegalArgumentException.
        if (!Preferences.isLoadBrowserByTap(context)) {
            onFavoriteItem(fileItem)
        } else {
            if (fileItem.isExternal) {
                openWithApp(fileItem)
            } else if (fileItem.type!=null){
                when(fileItem.type){
                    FileType.BOOKMARK->onMoveItem(fileItem, "")
                    FileType.PASSCARD->onAddTag(fileItem, "")
                    else->throw IllegalArgumentException("This is not Login")
                }
            } else {
                throw IllegalArgumentException("This is not Login")
            }
        }
    }

    /**
     * Nothing is saved; the view state is rebuilt from tab.tabType instead.
     */
    override fun saveState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Only on a fresh start (null bundle) is the stored tab type replayed, inactive and
        // without animation; an unknown type throws.
        if (savedInstanceState == null) {
            when (tab.tabType) {
                Tab.TabType.HOME_PAGE -> showHomePage(false, false)
                Tab.TabType.IDENTITY_TAB -> showIdentityTab(false, false)
                Tab.TabType.WEB_TAB -> showWebTabView(false)
                Tab.TabType.TOOLS_TAB -> showToolsTab(false, false)
                else -> throw IllegalArgumentException("Unknown tab type " + tab.tabType)
            }
            val fileItem = this.fileItem
            if (fileItem != null) {
                // Passcards and bookmarks are opened; other types go to deleteFileItem. Clearing
                // the field afterwards makes this happen at most once.
                if (fileItem.isOneOf(FileType.PASSCARD, FileType.BOOKMARK)) {
                    onRenameItem(fileItem, "")
                } else {
                    view?.deleteFileItem(fileItem)
                }
                this.fileItem = null
            }

        }
        // Subscribed on every call, whether or not a bundle was given; each true emission rechecks
        // purchase state, and false is ignored.
        addSubscription(restrictionManager.getLicense().observeChanges().subscribe(
                { isSet -> if (isSet) checkPurchaseState() },
                { throwable -> Crashlytics.logException(throwable) }))
    }

    /**
     * Returns this same instance.
     */
    fun getPresenter(): TabHostPresenter {
        return this
    }

    private fun updateIdentityTab() {
        val isActive = Tab.TabType.IDENTITY_TAB == tab.tabType
        showIdentityTab(isActive, true)
    }

    override fun onOpenPath(url: String) {
        tab.tabType = Tab.TabType.WEB_TAB
        view?.showStatus(url)
    }

    /**
     * Marks the tab as home before showing the item's details.
     */
    fun showHomeItem(fileItem: FileItem) {
        tab.tabType = Tab.TabType.HOME_PAGE
        view?.showFileDetails(fileItem)
    }

    /**
     * Shows the upgrade message in green, then starts a purchase of the EVERYWHERE type for the
     * stored online login.
     */
    fun showUpgradePurchase() {
        view?.showMessageWithCode(mContext?.getString(R.string.upgrade), Color.GREEN)
        val type = SkuDetails.Type.EVERYWHERE
        purchaseValidator.get()
                .startPurchase(type, Preferences.getOnlineLogin(mContext))
                .subscribe(object : Subscriber<PendingIntent>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        purchaseServiceErrorHandler.get().getErrorMessage(e)
                    }

                    override fun onNext(pendingIntent: PendingIntent) {
                        try {
                            // Launches the purchase flow with request code 10000; any exception is
                            // only logged.
                            view?.startIntentSenderForResult(pendingIntent.getIntentSender(), 10000, Intent(), 0, 0, 0, null)
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                        }

                    }
                })
    }

    private fun updateToolsTab() {
        val isActive = Tab.TabType.TOOLS_TAB == tab.tabType
        showToolsTab(isActive, true)
    }

    /**
     * Each show method writes tabType first, then sets its view state with the given active and
     * animation flags.
     */
    private fun showHomePage(isActive: Boolean, animated: Boolean) {
        tab.tabType = Tab.TabType.HOME_PAGE
        view?.setNavigationState(isActive, animated)
    }

    private fun showIdentityTab(isActive: Boolean, animated: Boolean) {
        tab.tabType = Tab.TabType.IDENTITY_TAB
        view?.setSearchState(isActive, animated)
    }

    private fun showToolsTab(isActive: Boolean, animated: Boolean) {
        tab.tabType = Tab.TabType.TOOLS_TAB
        view?.setTabBarState(isActive, animated)
    }

    /**
     * A toast tells the user when no app opens the item's extension.
     */
    private fun openWithApp(fileItem: FileItem) {
        val opened = AppOpener.open(context, fileItem.extension)
        if (!opened) {
            Toster.showShort(context, R.string.error_app_not_found)
        }
    }

    private fun showWebTabView(isBack: Boolean) {
        // Every switch to the web view stores false for this preference.
        Preferences.setUserDidntLaunchBrowserBefore(context, false)
        tab.tabType = Tab.TabType.WEB_TAB
        view?.setFullScreen(isBack)
    }

    override fun onSelectItem(fileItem: FileItem) {
        // Hands the item straight to the view.
        view?.openFileItem(fileItem)
    }

    /**
     * Mirrors onLockItem for rejecting a shared folder: a null path does nothing, and home is
     * shown on termination. Success has no further effect; only errors reach the title.
     */
    fun rejectSharedFolder(fileItem: FileItem) {
        val path = fileItem.Path ?: return
        view?.hideTabs()
        addSubscription(RxUtils.applySchedulers(SharingApi()
                .rejectSharedFolder(path))
                .doOnTerminate { view?.showHome() }
                .subscribe(
                        {},
                        { e ->
                            view?.showTitle(e.message)
                        }
                ))
    }

    companion object

}
