package fileutils

import java.io.File

/**
 * Deletes this file; a refused delete (or a SecurityException) gives false instead of an exception.
 */
fun File.deleteQuietly(): Boolean = try {
    delete()
} catch (e: SecurityException) {
    false
}
