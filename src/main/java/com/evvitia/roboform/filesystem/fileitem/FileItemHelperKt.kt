@file:JvmName("FileItemHelperKt")

package com.evvitia.roboform.filesystem.fileitem

import android.text.TextUtils
import com.evvitia.roboform.web.UrlUtils

fun FileItem.getDomain(): String {
    // Uses GotoUrl when it is non-empty, otherwise MatchUrl. A null URL or domain becomes "".
    return UrlUtils.extractDomain((if (!TextUtils.isEmpty(GotoUrl)) GotoUrl else MatchUrl ?: "").toLowerCase()) ?: ""
}
