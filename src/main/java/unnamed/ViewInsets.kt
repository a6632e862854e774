package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evvitia.roboform.util.setVisible

/** Keeps the view's content above the navigation bar: its bottom padding follows that inset. */
fun applyInsetsBottom(view: View) {
    val basePadding = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bottom)
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

/** Shows or hides (gone) the view. */
fun View.visible(visible: Boolean) = setVisible(visible)
