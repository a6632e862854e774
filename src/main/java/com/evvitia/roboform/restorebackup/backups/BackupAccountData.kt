/*
 * Parcelable record of one account's backups, with personal, group and granted flags, so it can be
 * passed inside a Bundle.
 */
package com.evvitia.roboform.restorebackup.backups

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BackupAccountData (
    val accountId: String,
    val title: String,
    val isPersonal: Boolean,
    val isGroup: Boolean,
    val isGranted: Boolean,
    val backups: List<BackupData>
) : Parcelable {

    /**
     * Returning zero reports that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
}
