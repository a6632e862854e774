package com.evvitia.roboform.main.ui.filesfragment

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.identity.IdentityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Activity-scoped state the file list tabs (FileItemsFragment) share: whether their edit controls
 * are enabled, requests to scroll to the top or reload, and new contacts made from a contact
 * picked in the phone's address book.
 */
class FileItemsViewModel(application: Application) : AndroidViewModel(application) {

    val controlsEnabled = MutableLiveData<Boolean>()
    val scrollToTop = MutableLiveData<Unit>()
    val refresh = MutableLiveData<Unit>()

    /**
     * Creates a contact item named after the picked address-book contact, in the root folder, and
     * asks the lists to reload. A contact without a name is ignored.
     */
    suspend fun addNewPasscardToContacts(uri: Uri) {
        val created = withContext(Dispatchers.IO) {
            val name = getApplication<Application>().contentResolver.query(
                uri, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
            if (name.isNullOrBlank()) {
                false
            } else {
                IdentityHelper.createIdentity(
                    true,
                    IdentityHelper.getDefaultCountry(),
                    name,
                    FileItem.buildPath("", name, FileType.CONTACT),
                    false
                )
                true
            }
        }
        if (created) {
            refresh.value = Unit
        }
    }
}
