package com.evvitia.roboform.main.ui.webpagefragment

import android.graphics.Bitmap
import android.util.Base64
import com.evvitia.roboform.web.SiteFaviconLoader
import java.io.ByteArrayOutputStream

/**
 * Site icons for the page script: forUrl(url).fetch().encode().asString() gives the icon as a PNG
 * data URL, or "" when the site has none. fetch() blocks on the network: call it off the main thread.
 */
class SiteIconLoader {
    fun forUrl(url: String): Request = Request(url)

    class Request(private val url: String) {
        private var bitmap: Bitmap? = null
        private var encoded = ""

        fun fetch(): Request {
            bitmap = SiteFaviconLoader.bitmapCache.get(url) as? Bitmap
                ?: runCatching { SiteFaviconLoader.fetchFavicon(url) }.getOrNull()
                    ?.also { SiteFaviconLoader.bitmapCache.put(url, it) }
            return this
        }

        fun encode(): Request {
            val icon = bitmap ?: return this
            val out = ByteArrayOutputStream()
            icon.compress(Bitmap.CompressFormat.PNG, 100, out)
            encoded = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            return this
        }

        fun asString(): String = encoded
    }
}
