/*
 * Holds one image for a domain and type: a data string that may begin with a data-URI prefix, its
 * size, ETag and background color, plus a cached Drawable that is kept out of JSON. Server
 * responses become instances through fromServerResponse. A caller then attaches the Drawable with
 * setDrawable and says whether it came from the server. That flag, together with an "icon" or
 * "apple" type, makes getDrawable return a rounded, bordered copy and lets loginColorHeader
 * average the pixels into a header color. The companion's bitmap helpers do that drawing, and
 * toJson and keyFor serve storage.
 */
package com.evvitia.roboform.services.fileimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.dpToPixels
import unnamed.FileDownloadInfo
import unnamed.Logger6
import com.google.gson.Gson

@Keep
class FileImage(
    domain: String = "",
    type: String = "",
    size: Int = 0,
    data: String = "",
    eTag: String = "",
    backgroundColor: Int = 0
) {
    var domain: String = domain
        private set

    var type: String = type
        private set

    var size: Int = size
        private set

    /**
     * Unlike the other fields, data has a public setter, so callers can replace the payload
     * without copyFrom.
     */
    var data: String = data

    var eTag: String = eTag
        private set

    /**
     * Zero means no color; getColorOrDefault and colorOrWhite substitute a fallback for it.
     */
    var backgroundColor: Int = backgroundColor
        private set

    /**
     * Drawable in cache
     */
    @Transient
    private var drawable: Drawable? = null

    /**
     * Indicates whether this image was received from the server.
     */
    private var isServerImage = false

    val isSvg: Boolean
        get() = metadata.contains("svg")

    /**
     * Everything up to and including the first comma, for example "data:image/svg+xml;base64,"
     * from a data URI. With no comma, indexOf gives -1, the end index becomes 0 and the result is
     * empty.
     */
    private val metadata: String
        get() {
            if (data.isEmpty()) return ""
            val indexOfMedia = data.indexOf(",") + 1
            return data.substring(0, indexOfMedia)
        }

    private val isIcon: Boolean
        get() = "apple" == type || "icon" == type

    @ColorInt
    fun getColorOrDefault(@ColorInt defaultColor: Int): Int {
        return backgroundColor.takeIf { it != 0 } ?: defaultColor
    }

    val colorOrWhite: Int
        @ColorInt
        get() {
            return backgroundColor.takeIf { it != 0 } ?: Color.WHITE
        }

    /**
     * This is the counterpart of metadata: the text after the first comma, or the whole string
     * when there is no comma.
     */
    val dataWithoutMeta: String
        get() {
            if (data.isEmpty()) return ""
            val indexOfMedia = data.indexOf(",") + 1
            return data.substring(indexOfMedia)
        }

    /**
     * Returns null unless this is a server icon with a cached drawable that converts to a bitmap.
     * Otherwise it returns the plain mean of every pixel's RGB, ignoring alpha.
     */
    val loginColorHeader: Int?
        @ColorInt
        get() {
            if (isServerImage && isIcon) {
                drawable?.let { drawable ->
                    drawableToBitmap(drawable)?.let { bitmap ->
                        var r = 0L
                        var g = 0L
                        var b = 0L
                        // Calculate the average color of the pixels in the bitmap
                        var pixelCount = 0
                        for (x in 0 until bitmap.width) {
                            for (y in 0 until bitmap.height) {
                                val pixel = bitmap.getPixel(x, y)
                                r += Color.red(pixel)
                                g += Color.green(pixel)
                                b += Color.blue(pixel)
                                pixelCount++
                            }
                        }
                        // Integer division of the channel sums. With two pixels whose red values
                        // are 100 and 201, avgRed is 301 / 2 = 150.
                        val avgRed = (r / pixelCount).toInt()
                        val avgGreen = (g / pixelCount).toInt()
                        val avgBlue = (b / pixelCount).toInt()

                        // The light theme keeps the average color at alpha 204. The dark theme
                        // makes it opaque and scales each channel by 0.8, so an average of (100,
                        // 150, 200) becomes (80, 120, 160).
                        return if (Preferences.isLightTheme) {
                            Color.argb(204, avgRed, avgGreen, avgBlue)
                        } else {
                            Color.argb(
                                255,
                                (avgRed * 0.8).toInt(),
                                (avgGreen * 0.8).toInt(),
                                (avgBlue * 0.8).toInt()
                            )
                        }
                    }
                }
            }
            return null
        }

    /**
     * Copies every persisted field, but leaves isServerImage as it is.
     */
    fun copyFrom(other: FileImage) {
        domain = other.domain
        type = other.type
        size = other.size
        data = other.data
        eTag = other.eTag
        backgroundColor = other.backgroundColor

        val otherDrawable = other.drawable
        val otherState = otherDrawable?.constantState
        // The drawable is rebuilt from the other drawable's constant state, so the two objects do
        // not share one Drawable instance. A drawable without a constant state leaves this one
        // with none.
        drawable = if (otherDrawable == null || otherState == null) null else {
            otherState.newDrawable()
        }
    }

    /**
     * Server icons get a new rounded bitmap on every call, with a 12 dp radius unless one is
     * given. All other images return the cached drawable as is, which may be null.
     */
    fun getDrawable(context: Context, radius: Float? = null): Drawable? {
        return if (isIcon && isServerImage) {
            drawable?.roundCorners(context, radius ?: CORNER_RADIUS_DP)
        } else {
            drawable
        }
    }

    fun toJson(): String {
        return try {
            // The drawable is @Transient, so Gson leaves it out. A failure is logged and produces
            // an empty string rather than an exception.
            Gson().toJson(this)
        } catch (e: Throwable) {
            Logger6.logErrorDetail("error loading $domain", e)
            ""
        }
    }

    /**
     * Valid only when domain, type and data are all non-empty and size is positive.
     */
    val isValid: Boolean
        get() = isNotEmptyStrings(domain, type, data) && size > 0

    private fun isNotEmptyStrings(vararg string: String): Boolean {
        return string.any { it.isEmpty() }.not()
    }

    /**
     * These setters return the same instance so that calls can be chained.
     */
    fun setDomain(domain: String) = this.apply { this.domain = domain }
    fun setType(type: String) = this.apply { this.type = type }

    /**
     * Sets the cached drawable and whether it was downloaded from the server.
     */
    fun setDrawable(drawable: Drawable?, isServerImage: Boolean) = this.apply {
        this.drawable = drawable
        this.isServerImage = isServerImage
    }

    override fun toString(): String {
        return "File image domain: $domain type: $type size: $size background: $backgroundColor"
    }

    companion object {
        const val CORNER_RADIUS_DP = 12f
        private const val BORDER_WIDTH_DP = 0.5f

        /**
         * The parsed background color arrives in downloadInfo.revision and becomes
         * backgroundColor, and the server's url becomes data.
         */
        @JvmStatic
        fun fromServerResponse(domain: String, downloadInfo: FileDownloadInfo): FileImage {
            return FileImage(
                domain, downloadInfo.type, downloadInfo.size, downloadInfo.url, downloadInfo.etag, downloadInfo.revision
            )
        }

        private fun drawableToBitmap(drawable: Drawable): Bitmap? {
            return try {
                when (drawable) {
                    is BitmapDrawable -> {
                        // A BitmapDrawable hands back its own bitmap rather than a copy.
                        return drawable.bitmap
                    }

                    else -> {
                        // Other drawables are rendered at their intrinsic size. A drawable without
                        // one, such as a solid color reporting -1, makes createBitmap throw, and
                        // the catch below turns that into null.
                        Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        ).also { bitmap ->
                            val canvas = Canvas(bitmap)
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger6.logErrorDetail("error bitmap from {$drawable}", e)
                null
            }
        }

        private fun Drawable.roundCorners(context: Context, cornerRadiusDp: Float): Drawable {
            // Both the radius and the 0.5 dp border are converted from dp to pixels for the
            // context's display density.
            val cornerRadiusPx = dpToPixels(context, cornerRadiusDp).toFloat()
            val borderWidthPx = dpToPixels(context, BORDER_WIDTH_DP).toFloat()
            return this.toRoundedBitmap(context, cornerRadiusPx, borderWidthPx)
        }

        /**
         * Draws the drawable into a bitmap clipped to a rounded rectangle, with a thin border of
         * the same shape.
         */
        private fun Drawable.toRoundedBitmap(context: Context, cornerRadiusPx: Float, borderWidthPx: Float): Drawable {
            // If the drawable cannot be turned into a bitmap, it is returned unrounded.
            val source = drawableToBitmap(this) ?: return this
            val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val rect = android.graphics.RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
            // The source bitmap is drawn through a shader so that drawRoundRect fills the rounded
            // shape with the image and clips away its corners.
            paint.shader = android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, paint)
            if (borderWidthPx > 0f) {
                val border = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
                border.style = android.graphics.Paint.Style.STROKE
                border.strokeWidth = borderWidthPx
                // The border is black at an alpha of 31 out of 255, a faint outline.
                border.color = Color.argb(31, 0, 0, 0)
                // The stroke is centered on the rectangle's edge. Insetting by half its width
                // keeps the whole border inside the bitmap; a 2 px border is inset by 1 px on each
                // side.
                val half = borderWidthPx / 2
                rect.inset(half, half)
                canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, border)
            }
            return BitmapDrawable(context.resources, output)
        }

        /**
         * Key under which an image of this domain and type is stored.
         */
        @JvmStatic
        fun keyFor(domain: String, type: String): String = "${domain}_$type"

    }
}
