/*
 * Searches the data provider's rank-sorted files list on the IO dispatcher and returns the name
 * and URL of every row whose URL contains the query text. A ProviderClient is built for the
 * provider's authority and connected, then queried with the request's query as the selection and
 * released, and only after that is the returned cursor walked. Any failure along the way is
 * logged, and whatever was collected by then is returned, which may be an empty list.
 */
package com.evvitia.roboform.search.engine

import android.database.Cursor
import android.net.Uri
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.dataproviders.RFDataProvider
import com.evvitia.roboform.search.SearchRequest
import dataclient.ProviderClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.SearchResult
import searchengine.SearchEngine

class HistorySearchEngine : SearchEngine {

    override suspend fun search(request: SearchRequest) = withContext(Dispatchers.IO) {
        val queryResult: MutableList<SearchResult.HistoryItem> = arrayListOf()
        // Anything thrown inside this block is caught below, so the caller never sees an
        // exception.
        try {
            val context = App.getAppContext()
            val provider = context?.let {
                val provId = RFDataProvider.getAuthority()
                ProviderClient(it, provId)
            }
            val uri = getSearchUri()
            // Nothing to search when the data provider is not reachable
            if (provider == null || !provider.connect()) return@withContext queryResult
            var rfCursor: Cursor? = null
            // A failing query is swallowed and leaves rfCursor null, which makes the result an
            // empty list.
            try {
                rfCursor = provider.query(uri, selection = request.query)
            } catch (ignore: Exception) {
            }
            // The provider is released whether or not the query succeeded.
            provider.release()
            rfCursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val colName = cursor.getColumnIndex("name")
                    val colUrl =
                        cursor.getColumnIndex("url")
                    while (!cursor.isAfterLast) {
                        val url = cursor.getString(colUrl)
                        // Only rows whose URL contains the query are returned
                        if (!url.contains(request.query)) {
                            // Each path through the loop must advance the cursor, or the loop
                            // would never end.
                            cursor.moveToNext()
                            continue
                        }
                        val name = cursor.getString(colName)
                        queryResult.add(SearchResult.HistoryItem(name, url))
                        cursor.moveToNext()
                    }
                }
                cursor.close()
            }
        } catch (e: Throwable) {
            RfLogger.error(TAG, e)
        }
        return@withContext queryResult

    }

    /**
     * Builds a URI with the path "/files/sorted_by_rank" under the same authority the client
     * connects to.
     */
    private fun getSearchUri(): Uri {
        val uriBuilder = Uri.Builder()
        uriBuilder.appendPath("files")
        uriBuilder.appendPath("sorted_by_rank")
        uriBuilder.authority(RFDataProvider.getAuthority())
        return uriBuilder.build()
    }

    companion object {
        private const val TAG = "HistorySearchEngine"
    }
}
