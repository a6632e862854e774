package com.evvitia.roboform.main.ui

/**
 * Tap on a file item of a start page list, by the item's path.
 */
fun interface FileItemListener {
    fun onFileItem(path: String)
}
