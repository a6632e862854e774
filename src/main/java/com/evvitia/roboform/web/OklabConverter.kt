package com.evvitia.roboform.web

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * CSS oklab() colours to sRGB: OKLab (L 0..1, a and b about -0.4..0.4) through LMS and linear
 * sRGB to gamma-encoded sRGB.
 */
object OklabConverter {

    /** The colour as sRGB components and alpha, each clamped to 0..1. */
    class Rgba(val red: Float, val green: Float, val blue: Float, val alpha: Float)

    @JvmStatic
    fun fromOklab(l: Float, a: Float, b: Float, alpha: Float): Rgba {
        val lPrime = l + 0.3963377774f * a + 0.2158037573f * b
        val mPrime = l - 0.1055613458f * a - 0.0638541728f * b
        val sPrime = l - 0.0894841775f * a - 1.2914855480f * b
        val lc = lPrime * lPrime * lPrime
        val mc = mPrime * mPrime * mPrime
        val sc = sPrime * sPrime * sPrime
        val red = 4.0767416621f * lc - 3.3077115913f * mc + 0.2309699292f * sc
        val green = -1.2684380046f * lc + 2.6097574011f * mc - 0.3413193965f * sc
        val blue = -0.0041960863f * lc - 0.7034186147f * mc + 1.7076147010f * sc
        return Rgba(encode(red), encode(green), encode(blue), alpha.coerceIn(0f, 1f))
    }

    @JvmStatic
    fun toArgb(color: Rgba): Int {
        fun channel(value: Float) = (value * 255f).roundToInt().coerceIn(0, 255)
        return (channel(color.alpha) shl 24) or (channel(color.red) shl 16) or
            (channel(color.green) shl 8) or channel(color.blue)
    }

    /** Linear light to the sRGB transfer curve. */
    private fun encode(linear: Float): Float {
        val value = if (linear <= 0.0031308f) 12.92f * linear else 1.055f * linear.toDouble().pow(1.0 / 2.4)
            .toFloat() - 0.055f
        return value.coerceIn(0f, 1f)
    }
}
