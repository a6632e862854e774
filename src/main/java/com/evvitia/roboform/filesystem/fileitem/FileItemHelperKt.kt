@file:JvmName("FileItemHelperKt")

package com.evvitia.roboform.filesystem.fileitem

import android.text.TextUtils
import com.evvitia.roboform.web.UrlUtils

fun FileItem.getDomain(): String {
    // Uses gotoUrl when it is non-empty, otherwise matchUrl. A null URL or domain becomes "".
    return UrlUtils.extractDomain((if (!TextUtils.isEmpty(gotoUrl)) gotoUrl else matchUrl ?: "").orEmpty().lowercase()) ?: ""
}
