/*
 * Spinner entry that names an identity file, or offers creating a new identity when it has no file
 * item; equality and hash follow that file item.
 */
package com.evvitia.roboform.filefragments.identity.data

import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem

class IdentityTitleSpinnerItem {

    companion object {
    }

    lateinit var context: Context

    private var fileItem: FileItem? = null

    private val isNew: Boolean
        get() = fileItem == null

    override fun toString(): String {
        return if (isNew) {
            // Needs context set first, or reading the lateinit property throws.
            context.getString(R.string.create_new_identity)
        } else {
            fileItem?.getDisplayName() ?: "Error parse name"
        }

    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is IdentityTitleSpinnerItem && fileItem == other.fileItem -> true
            else -> false
        }
    }

    /**
     * Entries without a file item hash to 0, in line with equals treating them as equal.
     */
    override fun hashCode() = fileItem?.hashCode() ?: 0

}
