/*
 * Asks RFlib for a post-install URL from the premium and trial flags, home directory and login
 * type, then sends a GET to it and discards the reply. Nothing runs until the returned Observable
 * is subscribed; it emits true once the request was sent, false otherwise.
 */
package com.evvitia.roboform.web.task

import android.content.Context
import android.text.TextUtils

import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.HomeDir

import okhttp3.OkHttpClient
import okhttp3.Request

import rx.Observable

class PostInstallUrlTask(private val context: Context, private val isPremium: Boolean, private val isTrial: Boolean) {
    fun fetchPostInstallUrl(): Observable<Boolean> {

        return Observable.fromCallable {
            val loginType = TaskUtils.getLoginType(context)
            val platformInfo = SibErrorInfo()

            val postInstallUrl = RFlib.getPostInstallUrl(isPremium, isTrial, HomeDir.getPath(context), loginType, platformInfo)
            if (TextUtils.isEmpty(platformInfo.message) && postInstallUrl.isNotEmpty()) {
                Crashlytics.log("PostInstall Url: '$postInstallUrl'")
                // Closing the response releases the connection; a network failure here becomes the
                // Observable's error rather than false.
                OkHttpClient().newCall(Request.Builder().url(postInstallUrl).get().build()).execute().close()

                true
            } else {
                Crashlytics.logException(platformInfo)

                false
            }
        }
    }
}
