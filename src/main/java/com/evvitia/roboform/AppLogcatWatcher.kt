/*
 * Reads logcat in brief format and calls app.checkLowMemory for each line containing
 * "art_sigsegv_fault" or "OutOfMemoryError", ignoring case. The loop has no suspension point, so
 * it blocks its thread until the stream ends or fails, and the process is destroyed afterwards.
 */
package com.evvitia.roboform

suspend fun watchLogcatForLowMemory(app: App) {
    val process = ProcessBuilder("logcat", "-v", "brief").start()
    try {
        process.inputStream.bufferedReader().useLines { lines ->
            lines.forEach lines@{ line ->
                // Look for a crash marker anywhere in the line, ignoring case
                for (i in line.indices) {
                    val searchString = when (line[i]) {
                        'a', 'A' -> "art_sigsegv_fault"
                        'o', 'O' -> "OutOfMemoryError"
                        else -> continue
                    }
                    if (line.regionMatches(i, searchString, 0, searchString.length, true)) {
                        app.checkLowMemory()
                        // Stops scanning the current line, so a line with several markers triggers
                        // only one check.
                        return@lines
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        process.destroy()
    }
}
