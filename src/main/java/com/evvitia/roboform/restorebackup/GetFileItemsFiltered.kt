/*
 * Returns the restore items whose folder or file name contains the filter text, with the work done
 * on the default dispatcher.
 */
package com.evvitia.roboform.restorebackup

import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LocaleUtils2
import unnamed.RestoreListItem

internal suspend fun getFileItemsFiltered(list: List<RestoreListItem>?, filter: String): List<RestoreListItem>? =
    withContext(Dispatchers.Default) {
        val locale = LocaleUtils2.getCurrentLocale()
        if (filter.isEmpty()) {
            // An empty filter returns the input list unchanged, and returns null if the list is
            // null.
            return@withContext list
        }
        // Names are matched case-insensitively with diacritical marks stripped
        val predicate = Normalizer.normalize(filter.lowercase(locale), Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
        // A null list yields null, and any item that is neither folder nor file data throws.
        list?.filter { item ->
            val name = when (item) {
                is RestoreFolderData -> item.name
                is RestoreFileData -> item.name
                else -> throw NoWhenBranchMatchedException()
            }

            // Example: the filter "Ré" becomes "re", so the name "Résumé.pdf" becomes "resume.pdf"
            // and matches.
            Normalizer.normalize(name.lowercase(locale), Normalizer.Form.NFD)
                .replace("\\p{Mn}+".toRegex(), "").contains(predicate)
        }
    }
