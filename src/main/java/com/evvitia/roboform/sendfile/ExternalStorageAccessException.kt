/*
 * Exception with a fixed message asking the user to check external storage access.
 */
package com.evvitia.roboform.sendfile

class ExternalStorageAccessException : Exception("Check external storage access")
