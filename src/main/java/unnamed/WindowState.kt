package unnamed

/**
 * RateLimiter's record of one key: when its current window began, how many requests it saw, and
 * when it was last asked for.
 */
class WindowState(@JvmField var windowStart: Long, @JvmField var count: Int, @JvmField var lastAccess: Long)
