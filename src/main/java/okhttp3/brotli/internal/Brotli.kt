/*
 * Decodes a response body from Brotli or gzip according to its Content-Encoding header. Responses
 * with no body, no such header, or any other encoding are returned unchanged.
 */
package okhttp3.brotli.internal

import java.io.IOException
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

/**
 * Decompresses a new Response with specified algorithm. Or return the origin one.
 *
 * @return decompressed response
 */
@Throws(IOException::class)
fun uncompress(response: Response): Response {
    if (!response.promisesBody()) {
        return response
    }

    val body = response.body!!
    val encoding = response.header("Content-Encoding") ?: return response

    // Matching ignores case, so "BR" or "Gzip" match, but a combined value such as "gzip, br"
    // matches neither branch.
    val decompressedSource: BufferedSource = when {
        encoding.equals("br", ignoreCase = true) ->
            BrotliInputStream(body.source().inputStream()).source().buffer()

        encoding.equals("gzip", ignoreCase = true) ->
            GzipSource(body.source()).buffer()

        else -> return response
    }

    // Both headers described the encoded bytes, so they are dropped. The length -1 marks the
    // decoded size as unknown, and decoding happens as the body is read.
    return response.newBuilder()
        .removeHeader("Content-Encoding")
        .removeHeader("Content-Length")
        .body(decompressedSource.asResponseBody(body.contentType(), -1L))
        .build()
}
