package unnamed

/**
 * Called when the user confirms a download that MainActivity's warning dialog asked about.
 */
fun interface DownloadConfirmCallback {
    fun onConfirmed()
}
