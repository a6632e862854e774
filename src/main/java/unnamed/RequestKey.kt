package unnamed

/**
 * RateLimiter's key: one calling package and origin.
 */
data class RequestKey(val packageName: String, val origin: String?)
