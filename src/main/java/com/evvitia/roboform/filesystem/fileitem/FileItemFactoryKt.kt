@file:JvmName("FileItemFactoryKt")

package com.evvitia.roboform.filesystem.fileitem

import com.evvitia.lib_util.SibErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The vault's item at path, or null when there is none. The native store is read on the IO
 * dispatcher, so this may be called from the main thread's coroutines.
 */
suspend fun getFileItem(path: String, errorInfo: SibErrorInfo): FileItem? =
    withContext(Dispatchers.IO) { FileItemFactory.createFromPathAsync(path, errorInfo) }
