/*
 * Parcelable record of one backup, tied to its account by accountId, with time in seconds, size
 * and a manual flag.
 */
package com.evvitia.roboform.restorebackup.backups

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BackupData (
    val id: String,
    val accountId: String,
    val timeSeconds: Int,
    val size: Long,
    val manual: Boolean,
    val isPersonal: Boolean
) : Parcelable {

    override fun describeContents() = 0
}
