package com.evvitia.lib_util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Falls back to black when the context is null or the attribute does not resolve in the context's
 * theme.
 */
fun resolveThemeColor(mActivity: Context?, attr: Int): Int {
    var resolvedColor = Color.BLACK

    mActivity?.apply {
        val typedValue = TypedValue()
        val theme = theme
        if (theme.resolveAttribute(attr, typedValue, true)) {
            val colorRes = typedValue.resourceId
            resolvedColor = if (colorRes != 0) ContextCompat.getColor(this, colorRes) else typedValue.data
        }
    }

    return resolvedColor
}

/**
 * The resource a theme attribute points at (a drawable or color id), or 0 when the attribute does
 * not resolve in the context's theme.
 */
fun resolveThemeResourceId(context: Context, attr: Int): Int {
    val typedValue = TypedValue()
    return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue.resourceId else 0
}
