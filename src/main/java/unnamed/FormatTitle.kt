package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper

/**
 * The start page's title for an open folder: its displayed name, as the file list shows it
 * (FileItemsFragment.updateTitle).
 */
fun formatTitle(path: String): String = FileItemInfoHelper.getFileName(path)
