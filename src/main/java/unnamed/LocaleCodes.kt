package unnamed

import java.util.Locale

/**
 * The app's locale code for a Locale: its language, with the codes the app's localization files
 * use where they differ from ISO 639 (Portuguese "br", Japanese "jp", Korean "kr", Serbian "sc",
 * Swedish "se").
 */
object LocaleCodes {
    @JvmStatic
    fun normalize(locale: Locale): String = when (val language = locale.language.lowercase()) {
        "pt" -> "br"
        "ja" -> "jp"
        "ko" -> "kr"
        "sr" -> "sc"
        "sv" -> "se"
        else -> language
    }
}
