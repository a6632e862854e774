package com.evvitia.roboform.sync

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import unnamed.CloseInfo
import unnamed.ErrorDialogData
import unnamed.SyncStatusInfo

/**
 * The sync screen's channels: SyncRouter posts to them, SyncActivity observes them (one holder
 * for the status, the screens to show, the error dialog and the close result).
 */
class SyncChannels(val syncStatusLive: MutableLiveData<SyncStatusInfo>) {
    /** NEED_CONFIRM_REQUESTS: the confirmation of the diffs, with the router's bundle. */
    val diffLive = MutableLiveData<Bundle?>()
    /** A close other than a successful sync (cancelled, wrong credentials, licence). */
    val resultLive = MutableLiveData<CloseInfo>()
    val errorLive = MutableLiveData<ErrorDialogData>()
    /** The analyze step needs the password again (NEED_OTP). */
    val analyzeLive = MutableLiveData<Unit>()
    /** Sync in progress: the sync screen is put on top. */
    val progressLive = MutableLiveData<Unit>()
    /** The close after a successful sync. */
    val completeLive = MutableLiveData<CloseInfo>()

    fun postCloseInfo(closeInfo: CloseInfo) {
        if (closeInfo.result == Activity.RESULT_OK) {
            completeLive.postValue(closeInfo)
        } else {
            resultLive.postValue(closeInfo)
        }
    }
}
