package com.evvitia.roboform.web.download

import android.system.Os
import java.io.File

/**
 * Any stat failure, not only a missing file, yields null.
 */
internal object DeviceIdLookup {
    /** Identifies the filesystem holding [file] by its st_dev; null when the file can't be stat'ed. */
    fun deviceId(file: File): String? =
        runCatching { "dev:" + Os.stat(file.path).st_dev }.getOrNull()
}
