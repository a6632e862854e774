package com.evvitia.roboform.web.download

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evvitia.roboform.filefragments.FileScreens
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import java.util.concurrent.locks.ReentrantLock
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux
import android.system.ErrnoException
import android.system.OsConstants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/**
 * Files served by a local HTTP server (a name missing from [files] answers 404; one starting with
 * "slow" sends half, then 1 KB every 100 ms until [release] or [close]; one starting with "stall" does the same, but its
 * connection is cut, the rest unsent, once the app's main thread waits for the transfer's read, as a pause or cancel
 * closing the connection does), and the download service started as Android starts it.
 */
class ServedDownloads(private val files: Map<String, ByteArray>) : AutoCloseable {
    private val held = CountDownLatch(1)
    private val main = Thread.currentThread()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = files[name]
            if (body == null) exchange.sendResponseHeaders(404, -1) else runCatching {
                exchange.sendResponseHeaders(200, body.size.toLong())
                var sent = if (name.startsWith("slow") || name.startsWith("stall")) body.size / 2 else body.size
                exchange.responseBody.write(body, 0, sent)
                exchange.responseBody.flush()
                while (sent < body.size) {
                    val released = held.await(100, TimeUnit.MILLISECONDS)
                    val waits = LockSupport.getBlocker(main)?.javaClass?.name?.startsWith(ReentrantLock::class.java.name) == true
                    if (!released && name.startsWith("stall") && waits) break
                    val count = if (released) body.size - sent else minOf(1024, body.size - sent)
                    exchange.responseBody.write(body, sent, count)
                    exchange.responseBody.flush()
                    sent += count
                }
            }
            exchange.close()
        }
        executor = Executors.newCachedThreadPool()
        start()
    }
    private var service: ServiceController<AppDownloadForegroundService>? = null
    private var startId = 0

    fun url(name: String) = "http://127.0.0.1:${server.address.port}/files/$name"

    /** The page's download of [name]: the engine calls the download listener; [confirm] presses the app's question "Download". */
    fun download(webView: WebView, name: String, confirm: Boolean = true) {
        shadowOf(webView).downloadListener.onDownloadStart(url(name), "Mozilla/5.0", "attachment; filename=$name", MIME[name.substringAfterLast('.')] ?: "application/octet-stream", files[name]?.size?.toLong() ?: 0L)
        if (!confirm) return
        var ask: AlertDialog? = null
        assertTrue(await {
            ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(name) == true }
            ask != null
        })
        ask!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Each intent the app sent the download service goes to it as Android does: one instance while it runs. */
    fun deliver(): AppDownloadForegroundService? {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return service?.get()
            if (intent.component?.className != AppDownloadForegroundService::class.java.name) continue
            val running = service?.takeIf { !shadowOf(it.get()).isStoppedBySelf }
                ?: Robolectric.buildService(AppDownloadForegroundService::class.java, intent).create().also { service = it }
            running.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** From now on the slow files send the rest at once. */
    fun release() = held.countDown()

    override fun close() {
        held.countDown()
        server.stop(0)
    }

    companion object {
        private val MIME = mapOf("pdf" to "application/pdf", "zip" to "application/zip")

        fun inDownloads(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)

        fun await(condition: () -> Boolean) =
            FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
    }
}

/** Robolectric's libcore does nothing on rename (a native call): the move DownloadPublisher makes, done by the JVM. */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
class RenamingLinux : ShadowLinux() {
    @Implementation
    fun rename(oldPath: String, newPath: String) {
        if (!File(oldPath).renameTo(File(newPath))) throw ErrnoException("rename", OsConstants.ENOENT)
    }
}
