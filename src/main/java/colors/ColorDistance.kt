package colors

import android.graphics.Color
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Distances between two ARGB colours in RGB space (alpha ignored). WindowTreeTools.isSimilarColor
 * compares their ratio with 0.25.
 */
object ColorDistance {

    /** Euclidean distance between the two colours' red, green and blue channels. */
    fun distance(color1: Int, color2: Int): Double {
        val dr = (Color.red(color1) - Color.red(color2)).toDouble()
        val dg = (Color.green(color1) - Color.green(color2)).toDouble()
        val db = (Color.blue(color1) - Color.blue(color2)).toDouble()
        return sqrt(dr * dr + dg * dg + db * db)
    }

    /**
     * The largest distance any colour can have from color1: the distance to the far corner of the
     * RGB cube, channel by channel. color2 is not needed for it.
     */
    fun maxDistance(color1: Int, color2: Int): Double {
        val r = max(Color.red(color1), 255 - Color.red(color1)).toDouble()
        val g = max(Color.green(color1), 255 - Color.green(color1)).toDouble()
        val b = max(Color.blue(color1), 255 - Color.blue(color1)).toDouble()
        return sqrt(r * r + g * g + b * b)
    }
}
