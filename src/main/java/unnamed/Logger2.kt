package unnamed

/**
 * Message building for the range checks (checkStartEndIndex, checkFromToIndex).
 */
object Logger2 {
    /** "startIndex: 2, endIndex: 5, size: " from its five parts; the caller appends the size. */
    @JvmStatic
    fun buildMessage(first: String, a: Int, second: String, b: Int, third: String): StringBuilder =
        StringBuilder().append(first).append(a).append(second).append(b).append(third)
}
