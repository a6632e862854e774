package unnamed

import kotlin.jvm.internal.Ref

/**
 * RateLimiter's compute function for one request at time now: opens a new window when the key has
 * none or its window (RateLimiter.timeWindow.second ms) has passed, else counts the request and
 * sets throttled when the window already holds maxRequests.
 */
class EntryUpdater(
    private val now: Long,
    private val throttled: Ref.BooleanRef,
    private val maxRequests: Int,
) {
    fun invoke(key: RequestKey, state: WindowState?): WindowState {
        if (state == null || now - state.windowStart >= RateLimiter.timeWindow.second) {
            return WindowState(now, 1, now)
        }
        state.lastAccess = now
        if (state.count >= maxRequests) {
            throttled.element = true
        } else {
            state.count++
        }
        return state
    }
}
