/*
 * Fills result with every file item path, serving the shared RFlib cache unless force is set or
 * nothing is cached, and rebuilding it otherwise. RFlib.getAllFilesMutex serializes callers around
 * the cache. Returns true only when result was filled, rethrows cancellation, and turns other
 * exceptions into false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import java.util.concurrent.CancellationException

suspend fun getAllFileItemsPath(result: MutableList<String>,
                        force: Boolean,
                        errorInfo: SibErrorInfo): Boolean {
    RFlib.getAllFilesMutex.lock()
    var resultStatus = false
    try {
        result.clear()
        if (!force && RFlib.allItemsPathCached) {
            result.addAll(RFlib.allItemsPathCache)
            resultStatus = true
        } else {
            RFlib.allItemsPathCache.clear()
            // The flag is cleared before the rebuild, so a failed rebuild leaves the cache marked
            // invalid.
            RFlib.allItemsPathCached = false
            if (RFlib.getAllFileItemsPaths(RFlib.allItemsPathCache, errorInfo)) {
                RFlib.allItemsPathCached = true
                result.addAll(RFlib.allItemsPathCache)
                resultStatus = true
            }
        }
    } catch (ex : CancellationException) {
        throw ex
    } catch (ex : Throwable) {
        // other failures are reported through the returned status
    } finally {
        if (RFlib.getAllFilesMutex.isLocked) {
            RFlib.getAllFilesMutex.unlock()
        }
    }

    return resultStatus
}
