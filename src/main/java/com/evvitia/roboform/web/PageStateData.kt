package com.evvitia.roboform.web

import android.graphics.Bitmap

/** What a tab shows now: its page's address, title and icon, and whether the page has a form to fill. */
class PageStateData(
    var url: String,
    var isPrivate: Boolean,
    var hasForm: Boolean
) {
    /** The address first asked for, before redirects. */
    var originalUrl: String? = url
    var title: String = ""
    var favicon: Bitmap? = null

    override fun toString(): String = "PageStateData(url=$url, isPrivate=$isPrivate, hasForm=$hasForm)"
}
