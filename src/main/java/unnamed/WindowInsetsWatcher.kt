package unnamed

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Calls onChanged whenever the view receives new window insets or is laid out again, from
 * start() until stop().
 */
class WindowInsetsWatcher(private val view: View, private val onChanged: () -> Unit) {
    private val layoutListener = View.OnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
        if (l != ol || t != ot || r != or || b != ob) onChanged()
    }

    fun start() {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onChanged()
            insets
        }
        view.addOnLayoutChangeListener(layoutListener)
        ViewCompat.requestApplyInsets(view)
    }

    fun stop() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        view.removeOnLayoutChangeListener(layoutListener)
    }
}
