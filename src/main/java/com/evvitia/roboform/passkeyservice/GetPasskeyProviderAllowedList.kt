/*
 * Supplies the allowed passkey provider list as JSON text. It uses a copy cached in the app data
 * directory, refreshes that copy in the background from a public list when it is missing or stale,
 * and otherwise falls back to a bundled asset. readAllowedProviders chooses the source and may
 * call downloadFile, which allows one download at a time through downloadJob.
 */
package com.evvitia.roboform.passkeyservice

import androidx.core.content.ContextCompat
import com.evvitia.roboform.App
import dev.tornelor.common.contextprovider.AndroidContext
import network.NetworkUtils
import logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object GetPasskeyProviderAllowedList {
    /**
     * While this holds an active job, further downloadFile calls return at once.
     */
    private var downloadJob: Job? = null
    fun downloadFile(file: File) {
        if (!NetworkUtils.isOnline())
            return
        if (downloadJob?.isActive == true)
            return
        downloadJob = GlobalScope.launch {
            try {
                val connection = NetworkUtils.openConnection(
                    "https://www.gstatic.com/gpm-passkeys-privileged-apps/apps.json",
                    TimeUnit.SECONDS.toMillis(30).toInt()
                )
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    connection.connect()
                    // When inputStream is null, the error stream is read and its body is written
                    // to the file.
                    val inputStream: InputStream = connection.inputStream ?: connection.errorStream
                    inputStream.use { NetworkUtils.copy(it, byteArrayOutputStream) }
                } finally {
                    connection.disconnect()
                }
                byteArrayOutputStream.flush()
                val data = byteArrayOutputStream.toByteArray()

                file.parentFile?.let { f->
                    if (!f.exists())
                        f.mkdirs()
                }
                // Replaces any old cache, and the write resets the modification time used by the
                // seven-day check.
                if (file.exists()) {
                    file.delete()
                }
                file.writeText(String(data, Charset.forName("UTF-8")))
            } catch (e: Throwable) {
                Logger.logError(e)
            } finally {
                // Clearing the field after success or error lets a later stale read start a new
                // download.
                downloadJob?.cancel()
                downloadJob = null
            }
        }
    }

    fun readAllowedProviders(): String? {
        val ctx = App.context ?: AndroidContext.o()
        // try to read from local file
        try {
            val file = File(ContextCompat.getDataDir(ctx), "allowed-providers.json")
            file.parentFile?.let { f->
                if (!f.exists())
                    f.mkdirs()
            }
            if (file.exists()) {
                // A file written three days ago is returned as is. One eight days old starts a
                // refresh, and this call still returns the bundled asset.
                if (System.currentTimeMillis() - file.lastModified() < TimeUnit.DAYS.toMillis(7)) {
                    return file.readText(Charset.forName("UTF-8"))
                }
                downloadFile(file)
            } else {
                //download from remote
                downloadFile(file)
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
        //read from default local file
        try {
            // Reached when the cache is missing, stale or unreadable; the result is null only if
            // this asset also fails.
            val inputStream = ctx.assets.open("allowed-providers.json")
            val byteArrayOutputStream = ByteArrayOutputStream()
            NetworkUtils.copy(inputStream, byteArrayOutputStream)
            inputStream.close()
            byteArrayOutputStream.close()
            val data = byteArrayOutputStream.toByteArray()
            return String(data, Charset.forName("UTF-8"))
        } catch (e: Throwable) {
            Logger.logError(e)
        }
        return null
    }
}
