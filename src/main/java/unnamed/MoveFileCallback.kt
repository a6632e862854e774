package unnamed

/**
 * Told the new path once a file was moved or copied in the library.
 */
fun interface MoveFileCallback {
    fun onFileMoved(newPath: String)
}
