/*
 * Builds start-page URIs whose scheme and path depend on the shared useWebSP flag, and adds a
 * fragment naming the view and an optional folder type.
 */
package com.evvitia.roboform.jscore.models

import android.net.Uri

object RFSPURLBuilder {
    /**
     * Read on each scheme and path access, so a change affects only URIs built afterwards.
     */
    var useWebSP = false
    /** The start page's host, the one host of the app's own pages. */
    const val HOST = "start.example"

    private val scheme: String
        get() {
            return if (useWebSP) "https" else "roboform"
        }
    private val path: String
        get() {
            return if (useWebSP) "" else "start-page.html"
        }

    val startPageUri: Uri
        get() {
            return Uri.Builder().scheme(scheme).authority(HOST).path(path).build()
        }

    enum class RFSPView(val value: String) {
        PINNED("pinned"),
        FOLDER("folder"),
        AUTHENTICATOR("authenticator")
    }

    enum class RFSPFolderType(val value: String) {
        LOGIN("login"),
        IDENTITY("identity"),
        SAFENOTE("safenote"),
        BOOKMARK("bookmark"),
        CONTACT("contact")
    }

    /**
     * Keeps the given URI but replaces its fragment: FOLDER with LOGIN gives
     * view=folder&type=login, and no type gives view=folder.
     */
    fun makeUri(uri: Uri, view: RFSPView, type: RFSPFolderType? = null): Uri {
        val fragments: MutableList<String> = mutableListOf("view=${view.value}")
        type?.let {
            fragments.add("type=${type.value}")
        }
        return uri.buildUpon()
            .fragment(fragments.joinToString("&"))
            .build()
    }
}
