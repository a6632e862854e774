// Stand-in for io.legere:pdfiumandroid (not served by the registry): the library-wide settings.
// There is no native Pdfium here; the setting is only kept.
package io.legere.pdfiumandroid.util

/** What a call on an already closed document does. */
enum class AlreadyClosedBehavior {
    EXCEPTION,
    IGNORE,
}

data class Config(
    val alreadyClosedBehavior: AlreadyClosedBehavior = AlreadyClosedBehavior.EXCEPTION,
)

@Volatile
var pdfiumConfig: Config = Config()
    private set

fun setPdfiumConfig(config: Config) {
    pdfiumConfig = config
}
