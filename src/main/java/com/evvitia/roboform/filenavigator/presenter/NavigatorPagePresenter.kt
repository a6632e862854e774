/*
 * Presents one page of the main file navigator, using the same attach, subscribe and redraw cycle
 * as the addon page presenter. The HOME page shows the phone favorites as they are, and every
 * other page shows the current folder's items filtered by the page's extensions. Opening a file
 * goes through PasscardDataCommon, and folders and the up-folder entry go back to the navigator
 * presenter, which changes the path and publishes a data change that redraws the page.
 */
package com.evvitia.roboform.filenavigator.presenter

import android.content.Context
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.rx.RxUtils
import rx.Subscription

class NavigatorPagePresenter(mNavigatorPresenter: NavigatorPresenterContract.Presenter) : NavigatorPagePresenterContract.Presenter {

    private var view: NavigatorPagePresenterContract.View? = null
    private val navigatorPresenter = mNavigatorPresenter
    private var subscription: Subscription? = null
    lateinit var pageInfo: NavigatorPageInfo

    override fun attachPageView(pageInfo: NavigatorPageInfo, view: NavigatorPagePresenterContract.View) {
        this.pageInfo = pageInfo
        this.view = view
        // Only an onNext handler is supplied, so each published change triggers a full redraw.
        subscription = RxUtils.applySchedulers(navigatorPresenter.observeDataChanges()).subscribe {
            refreshView()
        }
        refreshView()
    }

    /**
     * Must be called before the view is discarded, or the subscription keeps the view and this
     * presenter reachable.
     */
    override fun detachPageView() {
        subscription?.unsubscribe()
        subscription = null
        view = null
    }

    override fun setSortOrder(sortOrder: Int) {
        navigatorPresenter.setPageSortOrder(pageInfo, sortOrder)
    }

    override fun openItem(item: FileItem, context: Context) {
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
            NavigatorPageInfo.HOME -> {
                // Favorites are not passed through the page filter, so items of any type appear on
                // HOME.
                val items = navigatorPresenter.getFavoriteItems() ?: return
                view?.showItems(items.toList(), index)
            }
            else -> {
                // A null folder listing returns after clearItems, leaving the page blank.
                val items = navigatorPresenter.getCurrentPageItems() ?: return
                // Only items matching the page filter, plus folders and the up-folder entry
                view?.showItems(items.filter {
                    pageInfo.filter().contains(it.fileType.getExtension()) || it.fileType == FileType.FOLDER || it.fileType == FileType.UPFOLDER
                }.toList(), index)
            }
        }
    }
}
