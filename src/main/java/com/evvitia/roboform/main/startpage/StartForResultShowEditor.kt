/*
 * Resolves a path to a file item and loads its passcard data, attaching a callback tied to the
 * current tab; only-for-use items get an error toast instead.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.rffs.PasscardDataCommon
import unnamed.ExceptionHandlerAdapter
import unnamed.R
import unnamed.TabCallback
import unnamed.ToastUtil

suspend fun NewStartPageFragment.startForResultShowEditor(path: String, startPageFragment: NewStartPageFragment) {
    val si = SibErrorInfo()
    val item = FileItemFactory.createFromPathAsync(path, si)
    item?.let {
        if (it.isOnlyForUse()) {
            ToastUtil.showError(startPageFragment.context, startPageFragment.getString(R.string.only_for_use))
            // This returns from the whole function, so no data is loaded.
            return
        }
        val pager = startPageFragment.tabsManager().getTab(startPageFragment.currentTabId())
        // Without a context, nothing is loaded.
        startPageFragment.context?.let { c ->
            val menuSupport = PasscardDataCommon.loadPasscardData(c, it)
            menuSupport?.addCallback(ExceptionHandlerAdapter(TabCallback(pager, 0)))
        }
    }
}
