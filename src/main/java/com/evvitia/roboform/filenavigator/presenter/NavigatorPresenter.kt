/*
 * Coordinates the file navigator's pages by keeping the path, selected page and per-page sort
 * order in FileNavigatorStateManager and reading listings from FileSystemProvider. Each move
 * between folders, through navigateToItem or the back key, updates the state and then calls
 * notifyDataChanged, which emits on dsChangedPublisher, the stream that page presenters watch to
 * redraw. Saved state goes to and comes from a Bundle through the state manager, so restoreState
 * must run before attachView for the restored selection to be shown.
 */
package com.evvitia.roboform.filenavigator.presenter

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.favorites.UserFavoritesType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import rx.Observable

class NavigatorPresenter(mContext: Context, mPathManager: FileNavigatorStateManager, mFileSystemProvider: FileSystemProvider) : NavigatorPresenterContract.Presenter {

    private val context = mContext
    private val stateManager = mPathManager
    private val fileSystemProvider = mFileSystemProvider

    private var view: NavigatorPresenterContract.View? = null

    override fun attachView(view: NavigatorPresenterContract.View) {
        this.view = view
        // Pushes the stored selection to the new view so it opens on the last chosen page.
        view.showSelectedIndex(stateManager.getSelectedIndex())
    }

    override fun restoreState(bundle: Bundle) {
        stateManager.restoreState(bundle)
    }

    override fun saveState(bundle: Bundle) {
        stateManager.saveState(bundle)
    }

    override fun getFavoriteItems(): List<FileItem>? {
        return fileSystemProvider.getFavorites(UserFavoritesType.PHONE)
    }

    override fun getCurrentPageItems(): List<FileItem>? {
        return fileSystemProvider.getFileItems(stateManager.getCurrentPath())
    }

    override fun observeDataChanges(): Observable<Void> {
        return fileSystemProvider.dsChangedPublisher
    }

    override fun handleBackKey(keyCode: Int): Boolean {
        // Short-circuits so goUp runs only for the back key; it returns false for other keys or
        // when goUp reports false, letting the caller handle the key.
        val goBack = keyCode == KeyEvent.KEYCODE_BACK && stateManager.goUp()
        if (goBack) {
            // Notifying only after a real move keeps pages from redrawing when nothing changed.
            fileSystemProvider.notifyDataChanged()
        }
        return goBack
    }

    override fun setCurrentIndex(index: Int) {
        stateManager.setSelectedIndex(index)
    }

    override fun setPageSortOrder(pageInfo: NavigatorPageInfo, sortOrder: Int) {
        stateManager.setPageSortOrder(pageInfo, sortOrder)
    }

    override fun getPageIndex(page: NavigatorPageInfo): Int {
        return stateManager.getPageIndex(page)
    }

    override fun navigateToItem(item: FileItem) {
        if (item.fileType == FileType.UPFOLDER) {
            stateManager.goUp()
        } else {
            // Any item other than the up-folder entry is entered by its Path; openItem in the page
            // presenters only sends folders here.
            stateManager.enterFolder(item.Path)
        }
        // Runs in both branches so every subscribed page redraws for the new path.
        fileSystemProvider.notifyDataChanged()
    }

    override fun isItemAllowed(fileItem: FileItem): Boolean {
        return fileSystemProvider.isItemAllowed(fileItem)
    }

    override fun getSelectedIndex(): Int {
        return stateManager.getSelectedIndex()
    }
}
