package unnamed

/** A URL the page is asked to load, with the flags of the LoadingUrlData it came from. */
data class LoadUrlRequest(
    val url: String,
    val forced: Boolean,
    val preferNativeHistory: Boolean,
    val allowCurrentNativeHistory: Boolean
)
