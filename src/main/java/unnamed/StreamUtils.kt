package unnamed

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    /** Copies all of input into output and closes input; output stays open. Returns the bytes copied. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.use { it.copyTo(output) }
}
