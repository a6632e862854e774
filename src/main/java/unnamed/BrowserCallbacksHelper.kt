package unnamed

/**
 * Whether the in-app browser may call back into its pages (inject the filler script). Set off while
 * the browser's callbacks are restricted; the form filler reads it before each injection.
 */
object BrowserCallbacksHelper {
    @Volatile
    private var restricted = false

    @JvmStatic
    fun isRestricted(): Boolean = restricted

    @JvmStatic
    fun setRestricted(value: Boolean) {
        restricted = value
    }
}
