package com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator

/**
 * The pages of the browser's password generator sheet, in pager order: the classic generator
 * (PasswordGeneratorFragmentFromBrowser), then the passphrase one (WordsPasswordGeneratorFromBrowser).
 */
enum class GeneratorPage {
    CLASSIC,
    PASSPHRASE
}
