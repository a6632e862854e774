/*
 * Wraps a failed image download, reusing the cause's message and stack trace and adding the domain
 * and type.
 */
package com.evvitia.roboform.services.fileimage.exception

class DownloadImageException(
    e: Exception,
    domain: String,
    type: String
) : Exception("${e.message} \n Error when download file image with domain: $domain type: $type") {

    init {
        stackTrace = e.stackTrace
    }

}
