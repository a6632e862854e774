/*
 * A request to load a URL, with flags for forcing and native-history handling.
 */
package com.evvitia.roboform.web.data

data class LoadingUrlData(
    val url: String,
    val forced: Boolean = false,
    val preferNativeHistory: Boolean = false,
    val allowCurrentNativeHistory: Boolean = false
)
