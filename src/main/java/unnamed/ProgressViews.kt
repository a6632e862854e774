package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** Shows the progress view while show is true, else hides it (gone). */
fun showProgress(progress: View, show: Boolean) {
    progress.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Lets the view scroll under the app bar of its CoordinatorLayout: gives it the app bar scrolling
 * behaviour, unless it is not laid out in a CoordinatorLayout.
 */
fun setNestedScrollBehavior(view: View) {
    val params: ViewGroup.LayoutParams? = view.layoutParams
    if (params is CoordinatorLayout.LayoutParams) {
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        view.layoutParams = params
    }
}
