/*
 * Gets a file name from multiline text on the Default dispatcher.
 */
package com.evvitia.roboform.filefragments.safenote

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fileNameFromText(text: String): String = withContext(Dispatchers.Default) {
    // The trim drops any character at or below a space, control characters included.
    RFlib.GetFileNameFromMultilineText(text, SibErrorInfo()).trim { it <= ' ' }
}
