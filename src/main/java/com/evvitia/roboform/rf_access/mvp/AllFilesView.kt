/*
 * Search view that can also display the full list of loaded items.
 */
package com.evvitia.roboform.rf_access.mvp

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.search.mvp.SearchView

interface AllFilesView : SearchView {
    fun onItemsLoaded(fileItems: List<FileItem>)
}
