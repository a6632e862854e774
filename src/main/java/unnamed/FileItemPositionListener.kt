package unnamed

/**
 * Tap on a start page list entry, by the entry's path (empty for the "create new" entry) and its
 * adapter position.
 */
fun interface FileItemPositionListener {
    fun onItem(path: String, position: Int)
}
