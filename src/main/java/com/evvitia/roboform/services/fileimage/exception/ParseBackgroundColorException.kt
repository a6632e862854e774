/*
 * Wraps a background-color parse failure, copying the cause's stack trace but leaving its message
 * out.
 */
package com.evvitia.roboform.services.fileimage.exception

class ParseBackgroundColorException(
    e: Exception,
    color: String,
    domain: String,
    type: String
) : Exception("Parse background problems with color: $color domain: $domain type: $type") {

    init {
        stackTrace = e.stackTrace
    }

}
