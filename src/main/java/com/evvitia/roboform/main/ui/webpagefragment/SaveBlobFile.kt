/*
 * Turns a base64 blob from the page into a download event. It decodes the payload, then writes the
 * bytes to a cache file and probes their real content type. If probing finds a type, the file
 * name's extension and the MIME type are adjusted to match it. If probing finds nothing, the file
 * is renamed to JSON only when the text parses as a JSON object or array. Failures during type
 * detection keep the caller's name and MIME type, while failed decoding shows a toast and posts
 * nothing.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import android.util.Base64
import android.webkit.MimeTypeMap
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.util.FileTypeHelper
import webevents.BlobDownload
import java.io.File
import java.nio.charset.Charset
import java.nio.file.Files
import org.json.JSONArray
import org.json.JSONObject

internal fun WebPageViewModel.saveBlobFile(mimeType: String, fileName: String, data: String) {
    try {
        var m = mimeType
        var f = fileName
        // Any empty input ends here with a toast and no event.
        if (f.isEmpty() || m.isEmpty() || data.isEmpty()) {
            showToast(R.string.cant_start_download, 0)
            return
        }
        // The prefix is stripped only when it names exactly the given MIME type, e.g.
        // "data:image/png;base64,AAAA" with "image/png" leaves "AAAA".
        val d = if (data.startsWith("data:$m;base64,"))
            data.substring("data:$m;base64,".length, data.length)
        else data
        val bytes = Base64.decode(d,Base64.DEFAULT)
        try {
            val fileType = FileTypeHelper.getExtension(f)
            val mimeExt = FileTypeHelper.getMimeType(f) ?: m
            // The same fixed name is reused on every call, and the file is deleted on both the
            // success and failure paths.
            val cacheFile = File(app.cacheDir, "probeContentTypeFile")
            var contentType: String? = null
            var fileExt: String?
            try {
                if (saveBytesToFile(cacheFile, bytes)) {
                    contentType = Files.probeContentType(cacheFile.toPath())
                    fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                } else {
                    fileExt = null
                    contentType = null
                }
                cacheFile.delete()
            } catch (e: Throwable) {
                cacheFile.delete()
                fileExt = null
            }
            // The JSON check runs only when both probes came back empty, and a single result is
            // enough to take the other branch.
            if (fileExt.isNullOrEmpty() && contentType.isNullOrEmpty()) {
                // No type could be probed: the content is accepted as JSON if it parses as an object or array
                try {
                    JSONObject(bytes.toString(Charset.forName("UTF-8")))
                    // The trailing characters of the old extension are replaced with json, and a
                    // name without an extension gets ".json" appended.
                    f = if (fileType.isNotEmpty()) f.substring(0, f.length - fileType.length) + "json" else "$f.json"
                    m = FileTypeHelper.getMimeType(f) ?: "application/json"
                } catch (e: Throwable) {
                    // If the array parse also throws, the outer catch leaves the name and MIME
                    // type unchanged.
                    JSONArray(bytes.toString(Charset.forName("UTF-8")))
                    f = if (fileType.isNotEmpty()) f.substring(0, f.length - fileType.length) + "json" else "$f.json"
                    m = FileTypeHelper.getMimeType(f) ?: "application/json"
                }
            } else {
                // With only a content type probed, the original extension is kept, and with no
                // content type the MIME type falls back to the name-based guess or the supplied
                // one.
                fileExt = fileExt ?: fileType
                f = if (fileType.isNotEmpty()) f.substring(0, f.length - fileType.length) + fileExt else "$f.$fileExt"
                m = contentType ?: mimeExt
            }
        } catch (e: Throwable) { }
        RfLogger.info("WebPageViewModel", "saveData called for BLOB $f $m")
        uiState.saveBlobEvent().value = BlobDownload(f, m, bytes)
    }
    catch (e: Throwable) {
        // Reached mainly when the base64 decode fails.
        showToast(R.string.cant_start_download, 0)
    }
}
