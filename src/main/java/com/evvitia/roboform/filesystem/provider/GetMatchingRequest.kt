package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import java.util.Collections

class GetMatchingRequest {


    suspend fun requestAppMatchingSynchronous(packageName: String?): List<CacheItem>? {
        val data = arrayListOf<CacheItem>()
        // A null or empty package name returns an empty list without calling RFlib.
        if (packageName.isNullOrEmpty()) {
            return data
        }

        val resource = RFlib.getMatching(packageName).await()
        val listData = resource.data
        // Data is used only with SUCCESS status; otherwise the error is thrown, and with no error
        // the list comes back empty.
        if (listData != null && resource.status === Status.SUCCESS) {
            data.addAll(listData)
        } else {
            resource.error?.let { throw it }
        }

        Collections.sort(data, comparator)
        return data
    }

    suspend fun requestWebMatchingSynchronous(url:String): List<CacheItem>? {
        val data = arrayListOf<CacheItem>()
        if (url.isEmpty()) {
            return data
        }

        val updated = url.takeIf { it.startsWith("http")}?:"http://${url}"
        val resource = RFlib.getMatching(updated).await()
        val listData = resource.data
        if (listData != null && resource.status === Status.SUCCESS) {
            data.addAll(listData)
        } else {
            resource.error?.let { throw it }
        }

        Collections.sort(data, comparator)
        return data
    }


    companion object{
        /**
         * Items with a null or empty GUID sort last; the others compare case-sensitively.
         */
        private val comparator = Comparator { item1: CacheItem, item2: CacheItem ->
            val title1=item1.itemGUID
            val title2=item2.itemGUID
            if (title1.isNullOrEmpty() && title2.isNullOrEmpty()) {
                0
            } else if (title1.isNullOrEmpty()) {
                1
            } else if (title2.isNullOrEmpty()) {
                -1
            } else {
                title1.compareTo(title2, false)
            }
        }

    }

}
