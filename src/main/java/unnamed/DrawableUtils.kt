package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Drawables named by theme attributes. */
object DrawableUtils {

    /** The drawable the context's theme gives for attr (such as selectableItemBackground); null when the theme has none. */
    @JvmStatic
    fun getDrawableFromAttr(context: Context?, attr: Int): Drawable? {
        if (context == null) return null
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
        return ContextCompat.getDrawable(context, value.resourceId)
    }
}
