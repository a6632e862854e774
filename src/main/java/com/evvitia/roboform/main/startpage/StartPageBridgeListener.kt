/*
 * Receives WebMessage posts from the start page and carries out file operations for bulk actions.
 * StartPageBridgeListener accepts only main-frame messages whose URL the manager recognises as the
 * start page. It launches one main-thread coroutine per message, tagged with the buffer epoch and
 * a new request id, and keeps that job in the manager's pendingRequests until it completes.
 * StartPageBulkActionExecutor wraps a FileSystemProvider to delete, move and clone items by path.
 */
package com.evvitia.roboform.main.startpage

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FileUtils
import unnamed.LogHelper

class StartPageBridgeListener(
    private val manager: StartPageNativeBridgeManager
) : WebViewCompat.WebMessageListener {

    override fun onPostMessage(
        webView: WebView,
        message: WebMessageCompat,
        locationUrl: Uri,
        isMainFrame: Boolean,
        replyCallback: JavaScriptReplyProxy
    ) {
        // Only main-frame messages coming from the start page are processed.
        if (isMainFrame && StartPageNativeBridgeManager.isStartPageUri(locationUrl)) {
            // A message without string data is dropped silently: nothing is logged and no request
            // id is used up.
            val rawMessage = message.data ?: return
            // The epoch is read before the launch, so the job carries the buffer epoch from when
            // the message arrived, not from when the coroutine starts running.
            val epoch = manager.messageBuffer.epoch
            // Each message takes the next value of the shared counter, so ids rise in arrival
            // order.
            val requestId = manager.requestCounter.incrementAndGet()
            val job = manager.scope.launch(Dispatchers.Main) {
                manager.onPostMessageJob(
                    rawMessage,
                    epoch,
                    requestId,
                    replyCallback
                )
            }
            // Adding and removing lock the same collection, because the completion handler may run
            // on whichever thread finishes the job.
            synchronized(manager.pendingRequests) {
                manager.pendingRequests.add(job)
            }
            job.invokeOnCompletion {
                synchronized(manager.pendingRequests) {
                    manager.pendingRequests.remove(job)
                }
            }
            return
        }
        // Sub-frame messages and messages from any other location end up here and are only logged.
        LogHelper.log(12, "StartPageNativeBridgeManager", "Blocked start page bridge request from $locationUrl")
    }

}

class StartPageBulkActionExecutor(
    private val fileSystemProvider: FileSystemProvider
) {

    /**
     * Returns true when the provider's result carries no error.
     */
    suspend fun delete(filePath: String): Boolean {
        val fileSystemProvider = fileSystemProvider
        val fileItem = FileItem.createFromPath(filePath)
        val operationResult = fileSystemProvider.deleteFileAsync(fileItem)
        return operationResult.error == null
    }

    suspend fun move(filePath: String, destinationFolder: String): Boolean {
        val fileSystemProvider = fileSystemProvider
        val isFolder = FileItemInfoHelper.isFolder(filePath)
        // The target path keeps the source's file name and file type, placed under
        // destinationFolder.
        val docFileItem = FileItem.buildFilePath(
            destinationFolder,
            FileItemInfoHelper.getFileName(filePath),
            FileUtils.getFileType(filePath)
        )
        // The result of moveFile is not inspected, so move returns true whenever moveFile returns
        // without throwing.
        fileSystemProvider.moveFile(isFolder, filePath, docFileItem, null)
        return true
    }

    suspend fun clone(sourceFileItem: String, destinationFolder: String): Boolean {
        val fileSystemProvider = fileSystemProvider
        val isFolder = FileItemInfoHelper.isFolder(sourceFileItem)
        val docFileItem = FileItem.buildFilePath(
            destinationFolder,
            FileItemInfoHelper.getFileName(sourceFileItem),
            FileUtils.getFileType(sourceFileItem)
        )
        // As with move, clone returns true whenever copyFile returns without throwing.
        fileSystemProvider.copyFile(isFolder, sourceFileItem, docFileItem)
        return true
    }
}
