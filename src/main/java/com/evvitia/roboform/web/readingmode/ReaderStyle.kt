package com.evvitia.roboform.web.readingmode

import android.os.Parcel
import android.os.Parcelable

/**
 * The reading-mode page style: font, sizes and spacing in the units the reader page's CSS takes,
 * and the colour scheme. Stored as JSON under "reader_mode_pref" (ReaderStylePrefs) and handed
 * between screens as a Parcelable (ReaderStyleCreator reads the fields in constructor order).
 * The defaults sit inside the ranges ReaderStyleDialog and ReaderModeController clamp to.
 */
data class ReaderStyle(
    val fontFamily: FontFamily = FontFamily.SYSTEM,
    val fontSizePx: Int = 18,
    val colorScheme: ColorScheme = ColorScheme.SYSTEM,
    val lineHeight: Float = 1.6f,
    val contentPaddingPx: Int = 16,
    val maxWidthRem: Float = 40f,
    val paragraphSpacingPx: Int = 14,
    val letterSpacingEm: Float = 0f
) : Parcelable {

    // Declaration order is the display order of the scheme buttons (system, light, dark, eye).
    enum class ColorScheme { SYSTEM, LIGHT, DARK, EYE_COMFORT }

    enum class FontFamily(@JvmField val displayName: String, @JvmField val cssName: String) {
        SYSTEM("System", "system-ui, -apple-system, Roboto, sans-serif"),
        SERIF("Serif", "Georgia, 'Noto Serif', serif"),
        SANS_SERIF("Sans-serif", "Roboto, Arial, sans-serif"),
        MONOSPACE("Monospace", "'Roboto Mono', monospace")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fontFamily.name)
        out.writeInt(fontSizePx)
        out.writeString(colorScheme.name)
        out.writeFloat(lineHeight)
        out.writeInt(contentPaddingPx)
        out.writeFloat(maxWidthRem)
        out.writeInt(paragraphSpacingPx)
        out.writeFloat(letterSpacingEm)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ReaderStyleCreator()
    }
}
