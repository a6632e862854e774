/*
 * In debug builds only, a view node tree is serialized to JSON and written to the app cache
 * directory, replacing any earlier file of the same name.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import android.net.Uri

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App

import viewnode.ViewNodeSerializer

import java.io.File

internal suspend fun StructureParser.writeStructureCache(viewNode: AssistStructure.ViewNode) {
    if (!App.isDebug())
        return

    run {
        val start = System.currentTimeMillis()
        try {
            // Web-view apps with a URL get one file per package and host, such as pkg-host.json,
            // and other apps get one file per package. A URL without a host puts the text null in
            // the name.
            val fileName =
                when (urlHandler.isWebViewBasedApp && urlHandler.url.isNotEmpty()) {
                    true ->
                        structure.activityComponent.packageName + "-" + Uri.parse(urlHandler.url).host + ".json"

                    false ->
                        structure.activityComponent.packageName + ".json"
                }

            // Without a context this returns from writeStructureCache itself, so nothing is
            // written.
            val filesDir = App.getContext()?.cacheDir ?: return
            val file = File(filesDir, fileName)
            if (file.exists())
                file.delete()

            val dir = file.parentFile
            if (dir != null && !dir.exists()) {
                file.mkdirs()
            }

            val json = ViewNodeSerializer.toJson(viewNode)
            val bytes = json.toByteArray(charset("utf-8"))
            file.writeBytes(bytes)
        } catch (e: Throwable) {
            RfLogger.error("AFTag StructureParser", e)
        }
    }
}
