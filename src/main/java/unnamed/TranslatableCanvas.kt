package unnamed

import android.content.Context
import android.graphics.Canvas

/**
 * A Canvas drawn at the given context's display density, which it can move by a translation
 * (AppAndroidRuntimeStartup builds one at start). Written from its use: no other source of this
 * class was found.
 */
class TranslatableCanvas(context: Context) : Canvas() {
    var translationX = 0f
        private set
    var translationY = 0f
        private set

    init {
        density = context.resources.displayMetrics.densityDpi
    }

    /** Moves what is drawn next by (dx, dy) and keeps the total translation. */
    override fun translate(dx: Float, dy: Float) {
        super.translate(dx, dy)
        translationX += dx
        translationY += dy
    }
}
