package unnamed

import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/** Uri helpers. */
object UriUtils {
    /** The file a file:// URI points at; other schemes throw IllegalArgumentException. */
    @JvmStatic
    fun toFile(uri: Uri): File = uri.toFile()
}
