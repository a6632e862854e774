package utils

import android.os.Bundle
import android.os.Parcelable

/**
 * Reads from arguments bundles that may be absent.
 */
object BundleUtils {
    /** The Parcelable stored under key, or null when the bundle or the entry is missing. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getParcelable(bundle: Bundle?, key: String): Parcelable? = bundle?.getParcelable(key)
}
