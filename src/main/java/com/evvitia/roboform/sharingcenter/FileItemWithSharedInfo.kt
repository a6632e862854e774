package com.evvitia.roboform.sharingcenter

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.data.SharedInfoKeeper

/**
 * Use this class to store reference to item and it's sharing info keeper
 */
class FileItemWithSharedInfo(val item: FileItem, val keeper: SharedInfoKeeper?)
