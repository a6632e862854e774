package unnamed

import android.content.Context
import android.content.res.Configuration

/** Whether the device is in night mode; [default] when there is no context. */
fun Context?.isSystemDarkTheme(default: Boolean): Boolean {
    val uiMode = this?.resources?.configuration?.uiMode ?: return default
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
