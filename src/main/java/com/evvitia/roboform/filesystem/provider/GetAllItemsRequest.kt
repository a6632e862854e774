/*
 * Fetches every file item matching the given filters from RFlib and returns them sorted by
 * FileListDefaultComparator. The suspend entry point runs the query on the IO dispatcher.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.util.FileListDefaultComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

class GetAllItemsRequest {

    suspend fun requestAllItems(filter: Array<String>): List<FileItem>? = withContext(Dispatchers.IO) {
        RfLogger.debug("GetAllItemsRequest", "requestAllItems")
        queryFileItems(filter)
    }

    fun queryFileItems(filters: Array<String>): List<FileItem>? {
        val fileItems = ArrayList<FileItem>()
        val userItems = SibErrorInfo()
        // A false result throws only when the error info is non-empty, so a silent failure still
        // returns whatever the list holds, sorted.
        if (!RFlib.getFileItems(
                fileItems,
                "",
                true,
                filters,
                userItems
            ) && !userItems.isEmpty()
        ) throw userItems
        // Sorts the list in place with FileListDefaultComparator.
        Collections.sort(fileItems, FileListDefaultComparator())
        // The returned list is never null, despite the nullable return type.
        return fileItems
    }

    companion object
}
