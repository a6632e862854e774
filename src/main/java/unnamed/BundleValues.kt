package unnamed

import android.os.Bundle

/** Typed reads from a Bundle with a fallback. */
object BundleValues {
    /**
     * The value stored under key when it is of the default's type; otherwise, or when the key is
     * absent, the default.
     */
    @JvmStatic
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> get(bundle: Bundle, key: String, default: T): T {
        val value = bundle.get(key) ?: return default
        return if (default == null || default!!::class.java.isInstance(value)) value as T else default
    }
}
