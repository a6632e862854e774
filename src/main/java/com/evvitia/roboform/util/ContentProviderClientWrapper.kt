package com.evvitia.roboform.util

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal

class ContentProviderClientWrapper(private val context: Context, private val authority: String) {

    private var client: ContentProviderClient? = context.contentResolver.acquireContentProviderClient(authority)

    private fun closeClient() {
        client?.close()
    }

    private fun releaseClient() {
        client?.release()
    }

    fun release() {
        if (Build.VERSION.SDK_INT >= 24) {
            closeClient()
        } else {
            releaseClient()
        }
        client = null
    }

    fun isConnected(): Boolean {
        return client != null
    }

    fun query(
        uri: Uri, projection: Array<String>? = null, selection: String? = null,
        selectionArgs: Array<String>? = null, sortOrder: String? = null, cancellationSignal: CancellationSignal? = null
    ): Cursor? {
        return client?.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
    }

    fun delete(uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): Int? {
        return client?.delete(uri, selection, selectionArgs)
    }
}
