package unnamed

import android.view.View

/**
 * Ties a click handler to a view for as long as its owner lives: bindResource() sets it,
 * unbindResource() takes it off again so the view no longer holds the owner.
 */
class ResourceWatcher(private val view: View, private val listener: View.OnClickListener) {
    fun bindResource() {
        view.setOnClickListener(listener)
    }

    fun unbindResource() {
        view.setOnClickListener(null)
    }
}
