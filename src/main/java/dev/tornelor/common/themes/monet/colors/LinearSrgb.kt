package dev.tornelor.common.themes.monet.colors

import androidx.annotation.Keep
import unnamed.LinearSrgbConvertible
import kotlin.math.pow

@Keep
internal data class LinearSrgb(val r: Double, val g: Double, val b: Double) :
    LinearSrgbConvertible {

    override fun toLinearSrgb() = this

    /**
     * Channels are not clamped here; out-of-range values are clamped later by quantize8.
     */
    fun toSrgb() = Srgb(
        toGammaEncoded(r),
        toGammaEncoded(g),
        toGammaEncoded(b)
    )

    companion object {
        // sRGB transfer function: linear light to gamma-encoded value
        fun toGammaEncoded(value: Double) = if (value >= 0.0031308) {
            1.055 * value.pow(1.0 / 2.4) - 0.055
        } else {
            // Linear segment near black. 0.0031308 * 12.92 ≈ 0.04045, the threshold toLinearValue
            // uses, so the two functions invert each other.
            12.92 * value
        }

        // inverse sRGB transfer function: gamma-encoded value to linear light
        fun toLinearValue(value: Double) = if (value >= 0.04045) {
            ((value + 0.055) / 1.055).pow(2.4)
        } else {
            value / 12.92
        }
    }
}
