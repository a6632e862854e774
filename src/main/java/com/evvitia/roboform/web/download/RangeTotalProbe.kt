/*
 * Works out a resource's total size from a probe response, returning 0 when the response cannot
 * tell it.
 */
package com.evvitia.roboform.web.download

import okhttp3.Response

class RangeTotalProbe {

    suspend operator fun invoke(response: Response): Long {
        val code = response.code
        val contentRange = response.header("Content-Range")
        val contentLength = response.body.contentLength()
        // With a non-identity encoding, the lengths describe encoded bytes, not the file. A
        // missing header passes this check.
        if (response.header("Content-Encoding")?.equals("identity", ignoreCase = true) == false) {
            return 0L
        }

        return when {
            // A full 200 answer gives the size directly, but only when its length is known and
            // positive.
            code == 200 && contentLength > 0L -> {
                contentLength
            }

            // A partial answer only tells the total when it covers exactly the first byte.
            code == 206 -> {
                HttpRangeUtils.parseContentRange(contentRange)
                    ?.takeIf {
                        // For example, "bytes 0-0/5000" with a body length of 1 or unknown yields
                        // 5000.
                        it.range.start == 0L &&
                            it.range.endInclusive == 0L &&
                            (contentLength < 0L || contentLength == 1L)
                    }
                    ?.total ?: 0L
            }

            else -> 0L
        }
    }
}
