/*
 * In debug builds only, writes the JSON form of a view node from ViewNodeJson into the app cache
 * directory. The file is named after the activity package, and the URL host is added for
 * web-view-based apps that have a URL. A file of the same name is deleted first, and any error is
 * logged instead of thrown.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import android.net.Uri
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import nodejson.ViewNodeJson
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.dumpStructure(s: StructureParser, x: AssistStructure.ViewNode) {
    if (App.isDebug()) {
        val startTime = System.currentTimeMillis()
        try {
            val fName = if (s.urlHandler.isWebViewBasedApp && s.urlHandler.getUrl().isNotEmpty())
                s.structure.activityComponent.packageName + "-" + Uri.parse(s.urlHandler.getUrl()).host + ".json"
            else
                s.structure.activityComponent.packageName + ".json"
            // With no app context or no cache directory, the dump is skipped without logging.
            val context = App.getAppContext() ?: return
            val destDir = context.cacheDir ?: return
            val jsonFilePath = File(destDir, fName)
            if (jsonFilePath.exists()) {
                jsonFilePath.delete()
            }
            val parentFile = jsonFilePath.parentFile
            if (parentFile != null && !parentFile.exists()) {
                jsonFilePath.mkdirs()
            }
            val json = ViewNodeJson.toJson(x)
            // The JSON text is stored as UTF-8 bytes.
            jsonFilePath.writeBytes(json.toByteArray(Charset.forName("utf-8")))
        } catch (e: Throwable) {
            RfLogger.error("AFTag StructureParser", e)
        }
    }
}
