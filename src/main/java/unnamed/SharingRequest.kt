package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * A request to open the sharing screen for an item: whether it is shared into an enterprise group,
 * and the request code the screen answers to (null: none).
 */
data class SharingRequest(val item: FileItem, val isEnterprise: Boolean, val requestCode: Int?)
