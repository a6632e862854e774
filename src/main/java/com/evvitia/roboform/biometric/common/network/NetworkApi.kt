/*
 * Networking helpers: copying one stream into another through NIO channels and a 16 KB direct
 * buffer, opening Firebase-instrumented HTTP(S) connections with redirects, timeouts and a
 * traffic-stats tag, resolving relative URLs, and testing whether a string is an http or https web
 * URL.
 */
package com.evvitia.roboform.biometric.common.network

import android.net.TrafficStats
import android.util.Patterns
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

object NetworkApi {

    fun fastCopy(src: InputStream, dest: OutputStream) {
        val src2 = Channels.newChannel(src);
        val dest2 = Channels.newChannel(dest)
        // Both channels are closed after the copy, and closing them closes the wrapped streams
        // too.
        src2.use { dest2.use { fastCopy(src2, dest2) } }
    }

    fun fastCopy(src: ReadableByteChannel, dest: WritableByteChannel) {
        val buffer = ByteBuffer.allocateDirect(16 * 1024)
        while (src.read(buffer) != -1) {
            buffer.flip()
            dest.write(buffer)
            // compact keeps any bytes a partial write left behind, and the final drain loop writes
            // them out after end of input.
            buffer.compact()
        }
        buffer.flip();
        while (buffer.hasRemaining()) {
            dest.write(buffer);
        }
    }

    @Throws(java.lang.Exception::class)
    fun createConnection(source: String?, timeout: Int): HttpURLConnection {
        val url = URL(source).toURI().normalize().toURL()
        val connection = if (url.protocol.equals("https", ignoreCase = true)) {
            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
        } else {
            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        }
        connection.instanceFollowRedirects = true
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        TrafficStats.setThreadStatsTag(source.hashCode())
        return connection
    }

    fun hasInternet(): Boolean {
        return Connection.isConnection()
    }

    fun resolveUrl(base: String?, add: String): String {
        return try {
            val uri = URI(base)
            uri.resolve(add).toString()
        } catch (e: Throwable) {
            // Any parse failure, such as a null base, returns the addition unchanged.
            add
        }
    }


    fun isWebUrl(u: String): Boolean {
        if (u.isEmpty()) {
            return false
        }
        var s = u.lowercase(Locale.ROOT)

        // drop the query part when a path separator precedes it
        val i2 = s.indexOf("/")
        val i1 = s.indexOf("?")
        // For "h.com/p?q=1", "/" is at 3 and "?" at 5, so the query is dropped; with no "?"
        // nothing is cut.
        if (i2 > 0 && i2 < i1) {
            s = s.substring(0, s.indexOf("?"))
        }

        // The scheme is checked separately because WEB_URL also matches bare host names.
        if ((s.startsWith("http://") || s.startsWith("https://"))
            && Patterns.WEB_URL.matcher(s).matches()
        ) {
            return true
        }

        return false
    }
}
