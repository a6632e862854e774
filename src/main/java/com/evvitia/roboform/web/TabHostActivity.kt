/*
 * Declares what a screen hosting browser tabs provides to its pages: the underlying activity, tab
 * control, recovery handler, icon and download listener, plus ways to open files, activities and
 * new tabs. openTab returns the Tab it opens, and isTabbed reports whether the host uses tabs.
 */
package com.evvitia.roboform.web

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.DownloadListener
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

interface TabHostActivity {

    fun openFile(file: FileItem)

    fun startActivity(extras: Intent, bundle: Bundle)

    fun getActivity(): ProtectedFragmentsActivity

    fun getTabControl(): TabControl

    fun getWebRecoveryHandler(): WebRecoveryHandler

    fun getIconDrawable(): Drawable

    fun isTabbed(): Boolean

    fun getDownloadListener(): DownloadListener

    fun openTab(url: String, setFocused: Boolean, keepHistory: Boolean, setEmpty: Boolean): Tab
}
