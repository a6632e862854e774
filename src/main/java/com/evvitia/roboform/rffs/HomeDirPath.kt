package com.evvitia.roboform.rffs

import android.content.Context
import android.os.Environment
import unnamed.PreferenceStore

/**
 * The places the vault's home folder has lived, newest first: the app's files folder (NEW), the same
 * folder by its fixed /data/data path (NEW_FIXED), the app's folder on external storage (OLD) and the
 * "Roboform" folder at the external storage root that older versions used (OLDER). The external ones
 * need the storage permissions.
 */
enum class HomeDirPath(val isExternal: Boolean) {
    NEW(false),
    NEW_FIXED(false),
    OLD(true),
    OLDER(true);

    val path: String
        get() {
            val context: Context = PreferenceStore.appContext
            return when (this) {
                NEW -> context.filesDir.absolutePath + "/Roboform"
                NEW_FIXED -> "/data/data/" + context.packageName + "/files/Roboform"
                OLD -> (context.getExternalFilesDir(null) ?: Environment.getExternalStorageDirectory()).absolutePath +
                    "/Roboform"
                OLDER -> Environment.getExternalStorageDirectory().absolutePath + "/Roboform"
            }
        }
}
