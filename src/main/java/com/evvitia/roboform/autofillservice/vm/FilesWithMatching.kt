/*
 * Immutable value holding two string lists, compared by content as a data class.
 */
package com.evvitia.roboform.autofillservice.vm

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class FilesWithMatching(val allFiles: List<String>, val matching: List<String>)
