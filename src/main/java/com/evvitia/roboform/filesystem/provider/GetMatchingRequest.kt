/*
 * Looks up the items that match an app package name or a web address through the library's
 * matching call, waits for that result, and returns the items sorted by path with the shared
 * comparator. An empty input returns an empty list without any lookup.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.RFlib
import java.util.Collections

class GetMatchingRequest {


    suspend fun requestAppMatchingSynchronous(packageName: String?): List<FileItem> {
        val data = arrayListOf<FileItem>()
        if (packageName.isNullOrEmpty()) {
            return data
        }

        // A failed lookup leaves the list empty.
        data.addAll(RFlib.getMatching(packageName).await())

        Collections.sort(data, comparator)
        return data
    }

    suspend fun requestWebMatchingSynchronous(url:String): List<FileItem> {
        val data = arrayListOf<FileItem>()
        if (url.isEmpty()) {
            return data
        }

        val updated = url.takeIf { it.startsWith("http")}?:"http://${url}"
        data.addAll(RFlib.getMatching(updated).await())

        Collections.sort(data, comparator)
        return data
    }


    companion object{
        /**
         * Items with an empty path sort last; the others compare case-sensitively.
         */
        val comparator = Comparator { item1: FileItem, item2: FileItem ->
            val title1=item1.path
            val title2=item2.path
            if (title1.isNullOrEmpty() && title2.isNullOrEmpty()) {
                0
            } else if (title1.isNullOrEmpty()) {
                1
            } else if (title2.isNullOrEmpty()) {
                -1
            } else {
                // Comparing by character code puts "Zeta" before "alpha".
                title1.compareTo(title2, false)
            }
        }

    }

}
