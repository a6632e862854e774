package utils

import android.view.View

/**
 * Visibility switches for views.
 */
object ViewUtils {
    /** VISIBLE when visible is true, otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
