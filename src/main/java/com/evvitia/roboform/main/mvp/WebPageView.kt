/*
 * Lists what a web page presenter can ask of its screen: progress and refresh controls, titles and
 * icons, and loading, empty and error states. It also covers lists of items or files, dialogs,
 * toasts and starting activities. Search results, saved credentials, history entries, passcards
 * and bookmarks each have their own display call. Like TabHostView, it extends
 * MVPRestrictableView.
 */
package com.evvitia.roboform.main.mvp

import android.content.Intent
import android.os.Bundle

import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.listview.ListableItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.search.SearchResult

interface WebPageView : MVPRestrictableView {
    fun setProgress(progress: Int)
    fun setRefreshEnabled(enabled: Boolean)
    fun setBottomBarVisible(visible: Boolean)
    fun setTitle(title: String)
    fun startActivity(intent: Intent)
    fun startActivityForResult(intent: Intent, requestCode: Int)
    fun showIcon(iconRes: Int)
    fun showTitle(title: String)
    fun showTitleRes(titleRes: Int)
    fun showSubtitle(subtitle: String)
    fun showWebPage()
    fun showLoadingScreen()
    fun showMessage(message: String)
    fun showMessageRes(messageRes: Int)
    fun hideError()
    fun reloadPage()
    fun hideKeyboard()
    fun hideProgressBar()
    fun hideBottomBar()
    fun showEmptyState()
    fun showListItems(itemsList: List<ListableItem>)
    fun showFileItems(items: List<FileItem>)
    /**
     * Returns a Boolean result, unlike the other display calls.
     */
    fun showDialog(dialog: BaseDialog): Boolean
    fun showError(error: SibErrorInfo)
    fun showToast(text: String)
    fun finishPage()
    /**
     * The file is passed as a Bundle together with its FileType.
     */
    fun openFile(fileItem: Bundle, type: FileType)
    fun showSearchResult(searchResult: SearchResult)
    fun showCredentialsDialog(domainName: String, title: String, url: String, postData: String)
    fun showHistoryEntry(title: String, url: String)
    fun showPasscard(title: String, passcard: PasscardData)
    /**
     * Takes a record count alongside the title and message.
     */
    fun showAlert(title: String, message: String, recordsCount: Int)
    fun showProgressBar()
    fun showBookmarks()
    fun hideBookmarks()
    fun showRetry()
    fun showErrorDialog(error: SibErrorInfo)
}
