package unnamed

/**
 * An entry of a backup snapshot's file list: a RestoreFileData or a RestoreFolderData. The native
 * part fills a list of them for a folder of the snapshot.
 */
abstract class RestoreListItem
