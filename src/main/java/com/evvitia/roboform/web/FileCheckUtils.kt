package com.evvitia.roboform.web

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The download checks' entry points: a result already known for a URL, a check of a web URL
 * before its download starts, and a check of a file already saved on the device. Checked results
 * are kept by HarmfulFileCheck, so a later getCachedResult for the same URL answers without a
 * new check.
 */
object FileCheckUtils {

    /**
     * The state last stored for url (a checked result or the API cache), or null when the URL was
     * never checked. fileName is not part of the key: results are kept per URL.
     */
    @JvmStatic
    fun getCachedResult(url: String, fileName: String): HarmfulFileCheck.CheckResult? {
        val state = HarmfulFileCheck.findStateByUrl(url) ?: return null
        return HarmfulFileCheck.CheckResult(url, state)
    }

    /**
     * Checks a download by its URL and the file name it will be saved under.
     */
    suspend fun checkFile(url: String, fileName: String): HarmfulFileCheck.CheckResult =
        checkWebUrlBody(url, fileName)

    /**
     * Checks a file already on the device. Without a source URL the file's own URI stands for it.
     */
    suspend fun checkFile(context: Context, fileName: String, file: File, url: String?): HarmfulFileCheck.CheckResult =
        checkLocalFileBody(url ?: Uri.fromFile(file).toString(), file, context)
}
