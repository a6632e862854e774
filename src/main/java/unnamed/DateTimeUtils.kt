package unnamed

/** The wall-clock time the download rows store (updatedAt, end times). */
object DateTimeUtils {
    /** Milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
