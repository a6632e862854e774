/*
 * Holds a gamma-encoded sRGB color with channels scaled to 0..1 from 0..255 ints or a packed
 * Android color, converting to linear light via LinearSrgb and back to a packed int.
 */
package dev.tornelor.common.themes.monet.colors

import android.graphics.Color

import androidx.annotation.Keep
import unnamed.LinearSrgbConvertible
import kotlin.math.roundToInt

@Keep
internal data class Srgb(val r: Double, val g: Double, val b: Double) :
    LinearSrgbConvertible {

    constructor(red: Int, green: Int, blue: Int) : this(red / 255.0, green / 255.0, blue / 255.0)

    constructor(color: Int) : this(Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Each channel is rounded and clamped, so 0.5 becomes 128 and 1.2 becomes 255.
     */
    fun quantize8() = Color.rgb(
        toByteValue(r),
        toByteValue(g),
        toByteValue(b)
    )

    override fun toLinearSrgb() = LinearSrgb(
        LinearSrgb.toLinearValue(r),
        LinearSrgb.toLinearValue(g),
        LinearSrgb.toLinearValue(b)
    )

    companion object {
        // maps a 0..1 channel value to the 0..255 range
        fun toByteValue(value: Double) = (value * 255.0).roundToInt().coerceIn(0, 255)
    }
}
