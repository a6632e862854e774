package unnamed

/** Size caps for camera streams. */
object SmartSizes {
    private val FULL_HD = SmartSize(1920, 1080)

    /** The largest stream size the scanner uses: 1080p. */
    @JvmStatic
    fun max(): SmartSize = FULL_HD
}
