/*
 * Deletes one history record, chosen by its timestamp, through the data content provider, then
 * refetches history page 0 on the main thread. Errors from the provider are logged, not thrown.
 */
package com.evvitia.roboform.web.dialog

import android.net.Uri
import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger6
import unnamed.ProviderClient

suspend fun removeHistoryRecord(timeMillis: Long, viewModel: HistoryViewModel) {
    try {
        // This string is passed as the delete selection that identifies the record.
        val itemUri = "time=$timeMillis"
        val client = App.appContext?.let {
            ProviderClient(it)
        }
        // Without a provider connection the list is not refreshed.
        if (client == null || client.client == null) {
            return
        }
        val uri = Uri.Builder()
            .appendPath("removeHistoryRecord")
            .authority("com.evvitia.roboform.rfdataprovider")
            .build()
        try {
            client.client?.delete(uri, itemUri, null)
        } catch (e: Exception) {
            Logger6.logErrorDetail("ShowHistoryVM", e)
        }
        // The connection is closed after the delete, whether the delete succeeded or its exception
        // was logged.
        client.client?.close()
        client.client = null
    } catch (t: Throwable) {
        Logger6.logErrorDetail("ShowHistoryVM", t)
    }
    withContext(Dispatchers.Main) {
        viewModel.fetchHistoryPage(0L)
    }
}
