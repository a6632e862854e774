package com.evvitia.roboform.autofillservice.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AutofillCachedData(
    val isWebView: Boolean,
    val pkgName: String,
    val url: String,
    val fillTotp: Boolean = false
) : Serializable {

    companion object {
        private const val TAG = "AutofillCachedData"
    }
}
