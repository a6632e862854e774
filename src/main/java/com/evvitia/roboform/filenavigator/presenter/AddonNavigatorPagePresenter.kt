/*
 * Presents one page of the addon file navigator. Attaching stores the page and view, subscribes to
 * the navigator presenter's data-change stream and draws at once; detaching drops both. Each
 * redraw clears the view, then shows either the current path as a message on the DOLPHIN_MATCHINGS
 * page or the current folder's items filtered by the page's extensions. Files are opened through
 * PasscardDataCommon, while folders and the up-folder entry are handed back to the navigator
 * presenter.
 */
package com.evvitia.roboform.filenavigator.presenter

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.evvitia.roboform.addons.presenter.AddonNavigatorPresenterContract
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.rx.RxUtils
import rx.Subscription

class AddonNavigatorPagePresenter(mNavigatorPresenter: AddonNavigatorPresenterContract.Presenter) : AddonNavigatorPagePresenterContract.Presenter {

    private var view: AddonNavigatorPagePresenterContract.View? = null
    private val navigatorPresenter = mNavigatorPresenter
    private var subscription: Subscription? = null
    /**
     * Set only by attachPageView; calling setSortOrder before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageInfo: NavigatorPageInfo

    override fun attachPageView(pageInfo: NavigatorPageInfo, view: NavigatorPagePresenterContract.View) {
        this.pageInfo = pageInfo
        // Throws ClassCastException if the view does not implement the addon page View contract.
        this.view = view as AddonNavigatorPagePresenterContract.View
        val observable = RxUtils.applySchedulers(navigatorPresenter.observeDataChanges())

        // Stream errors are logged to Crashlytics rather than crashing; under Rx rules the stream
        // delivers nothing after an error, so refreshes stop.
        subscription = observable.subscribe({ refreshView() }, { Crashlytics.logException(it) })
        // Draws once now so the page is filled before any change is published.
        refreshView()
    }

    override fun detachPageView() {
        // Unsubscribing stops refreshes aimed at a discarded view; nulling the view turns any
        // refresh already queued into a no-op through the safe calls.
        subscription?.unsubscribe()
        subscription = null
        view = null
    }

    override fun setSortOrder(sortOrder: Int) {
        navigatorPresenter.setPageSortOrder(pageInfo, sortOrder)
    }

    override fun openItem(item: FileItem, context: Context) {
        // Anything that is neither a folder nor the up-folder entry is opened as a passcard.
        if ((!item.isFolder()) && item.fileType != FileType.UPFOLDER) {
            val passCardData = PasscardDataCommon.create(item, context, false)
            passCardData.open(context)
        } else {
            navigatorPresenter.navigateToItem(item)
        }
    }

    override fun isItemAllowed(fileItem: FileItem): Boolean {
        return navigatorPresenter.isItemAllowed(fileItem)
    }

    private fun refreshView() {
        view?.clearItems()
        val index = navigatorPresenter.getPageIndex(pageInfo)
        when (pageInfo) {
            NavigatorPageInfo.DOLPHIN_MATCHINGS -> {
                view?.showMessage(navigatorPresenter.getCurrentPath())
            }
            else -> {
                // A null list returns right after clearItems, leaving the page empty.
                val items = navigatorPresenter.getCurrentPageItems() ?: return
                // Only items matching the page filter, plus folders and the up-folder entry
                view?.showItems(items.filter {
                    pageInfo.filter().contains(it.fileType.getExtension()) || it.fileType == FileType.FOLDER || it.fileType == FileType.UPFOLDER
                }.toList(), index)
            }
        }
    }
}
