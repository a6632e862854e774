package com.evvitia.roboform.autofillservice.dialogs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

/**
 * ChooseIdentityForSaveDialog's state: the identity paths it lists, the one picked (a change
 * reloads the list), and the event that the data was saved into an identity.
 */
class ChooseIdentityForSaveViewModel : ViewModel() {
    val items = MutableLiveData<List<String>>()
    val currentItem = MutableLiveData<String?>()
    val identitySaved = MutableLiveData<Unit>()

    var fileSystemProvider: FileSystemProvider? = null

    /** Reads the identities (not contacts) on the calling thread and posts their paths. */
    fun loadItems() {
        val provider = fileSystemProvider ?: return
        val paths = provider.getIdentities().data.orEmpty()
            .map { it.path }
            .filter { FileItemInfoHelper.getFileType(it) == FileType.IDENTITY }
        items.postValue(paths)
    }
}
