package unnamed

/**
 * Makes sure the MIUI version is read: MiuiPermissionHelper's static initializer runs getprop
 * once, on first use, and keeps the result in MiuiPermissionHelper.version.
 */
object MiuiVersionLoader {
    @JvmStatic
    fun load(): Int = MiuiPermissionHelper.version
}
