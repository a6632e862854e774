/*
 * Decides for each RequestKey whether a call should be throttled, keeping one WindowState per key
 * in a shared concurrent map and pruning stale keys from time to time.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Pair
import kotlin.jvm.internal.Ref

object RateLimiter {
    @JvmField
    var timeWindow: Pair<Long, Long> = Pair(0L, 1000L)

    @JvmField
    val requestTimes = ConcurrentHashMap<RequestKey, WindowState>(128, 0.75f, 2)

    @JvmField
    val requestCounter = AtomicInteger(0)

    @JvmStatic
    fun shouldThrottle(key: RequestKey): Boolean {
        val now = System.currentTimeMillis()

        // Every 64th call, drop entries untouched for five minutes once the map has grown large.
        if ((requestCounter.incrementAndGet() and 63) == 0) {
            // The counter resets only after a prune runs, so while the map holds 512 or fewer
            // entries the check simply comes round again every 64 calls.
            if (requestTimes.size > 512) {
                requestTimes.entries.removeIf { (_, state) ->
                    now - state.lastAccess > 300000L
                }
                requestCounter.set(0)
            }
        }

        val shouldThrottle = Ref.BooleanRef()

        // ConcurrentHashMap.compute runs EntryUpdater atomically for this key, and the updater
        // reports its verdict through shouldThrottle.
        requestTimes.compute(key, EntryUpdater(now, shouldThrottle, 1)::invoke)

        return shouldThrottle.element
    }
}
