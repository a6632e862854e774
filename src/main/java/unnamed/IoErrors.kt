package unnamed

import java.io.IOException

/** Fails the current download step with an IOException carrying [message]. */
object IoErrors {
    @JvmStatic
    fun raise(message: String): Nothing = throw IOException(message)
}
