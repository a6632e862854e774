package unnamed

/**
 * The vault's localization file for each app locale code: "<name>.rfs" in the assets. English and
 * any code not listed use "default".
 */
object LanguageMap {
    @JvmField
    val localeMap: Map<String, String> = mapOf(
        "br" to "br-Brasilian",
        "de" to "de-German",
        "el" to "el-Greek",
        "en" to "default",
        "es" to "es-Spanish",
        "jp" to "jp-Japanese",
        "kr" to "kr-Korean",
        "ru" to "ru-Russian",
        "sc" to "sc-Serbian",
        "se" to "se-Swedish"
    )
}
