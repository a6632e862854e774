/*
 * Resolves a path to a file item and, when one is produced, opens it in the given fragment at the
 * given position.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewStartPageFragment.startForResultOpenItem(
    path: String,
    startPageFragment: NewStartPageFragment,
    position: Int
) {
    val errorInfo = SibErrorInfo()
    val item = FileItemFactory.createFromPathAsync(path, errorInfo)
    // A null item means nothing is opened.
    item?.let {
        withContext(Dispatchers.Main) {
            openItemInFragment(startPageFragment, item, position)
        }
    }
}
