/*
 * Holds image details for one domain: URL, type, size, file size and an optional background, where
 * an empty string means none; @Keep stops code shrinking from removing or renaming the class.
 */
package com.evvitia.roboform.services.fileimage.response

import androidx.annotation.Keep

@Keep
class ServerImageInfo {

    var url = ""

    var type = ""

    var size = 0

    var fileSize = 0L

    var background = ""

    fun haveBackground() = background.isNotEmpty()

    override fun toString(): String {
        return "Server image info url: $url type: $type size: $size fileSize: $fileSize background: $background"
    }

}
