/*
 * Reads a successful response's positive Content-Length, returning 0 when absent, malformed,
 * non-positive or non-2xx.
 */
package com.evvitia.roboform.web.download

import okhttp3.Response

internal fun parseContentLength(response: Response): Long {
    // A 304 or 404 gives 0 even with a header.
    if (response.code !in 200..299) return 0L
    return response.header("Content-Length")?.trim()?.toLongOrNull()
        ?.takeIf { it > 0 } ?: 0L
}
