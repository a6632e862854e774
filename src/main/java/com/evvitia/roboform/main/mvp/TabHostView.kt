/*
 * Declares the operations a presenter can ask of the tab host screen. These cover titles and tab
 * type, and whether the tab bar, toolbar, search and full-screen mode are shown. They also cover
 * file actions such as open, share, delete, rename and select, plus dialogs, errors and status
 * messages. It extends MVPRestrictableView, so implementers carry that base contract too. No state
 * or call order is defined here; each method is a command the implementing screen carries out.
 */
package com.evvitia.roboform.main.mvp

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.web.Tab

interface TabHostView : MVPRestrictableView {
    fun showTitle(title: String)
    fun setTabType(type: Tab.TabType)
    fun hideTabs()
    fun openFileItem(fileItem: FileItem)
    fun openFileItemWithOptions(fileItem: FileItem, pass: String, fullScreen: Boolean, fromBrowser: Boolean)
    fun setNavigationState(enabled: Boolean, forward: Boolean)
    fun setTabBarState(visible: Boolean, isAllowed: Boolean)
    fun setToolbarState(visible: Boolean, isFullScreen: Boolean)
    fun setFullScreen(fullScreen: Boolean)
    fun setSearchState(show: Boolean, isAllow: Boolean)
    fun showHome()
    fun shareFileItem(fileItem: FileItem)
    fun deleteFileItem(fileItem: FileItem)
    fun renameFileItem(fileItem: FileItem)
    fun showFileDetails(fileItem: FileItem)
    fun setFileItemSelected(fileItem: FileItem, isSelected: Boolean)
    fun showPasscard(passcard: PasscardDataCommon)
    /**
     * Unlike the other commands, this returns a Boolean result to the caller.
     */
    fun showDialog(dialog: BaseDialog): Boolean
    fun showError(message: String)
    fun showStatus(status: String)
    fun showFileMenu(fileItem: FileItem)
    fun showLink(url: String, path: String)
    fun showMessageWithCode(message: String, code: Int)
    /**
     * The annotation tells Java callers that starting the sender may throw SendIntentException.
     */
    @Throws(IntentSender.SendIntentException::class)
    fun startIntentSenderForResult(intentSender: IntentSender, requestCode: Int,
                                   fillInIntent: Intent?, flagsMask: Int, flagsValues: Int,
                                   extraFlags: Int, options: Bundle?)
}
