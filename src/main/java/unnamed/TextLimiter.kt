package unnamed

/** Caps request header values before they are stored with a download. */
object TextLimiter {
    /** The value cut to at most [maxLength] characters; null stays null. */
    @JvmStatic
    fun limit(maxLength: Int, value: String?): String? =
        if (value == null || value.length <= maxLength) value else value.substring(0, maxLength)
}
