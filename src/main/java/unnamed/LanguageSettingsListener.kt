package unnamed

/**
 * The host of TranslationLanguageSettingsDialog (its parent fragment, else its activity): the page
 * whose web view the language choice applies to (ItemSelectionListener casts it to WebPageFragment).
 */
interface LanguageSettingsListener
