/*
 * Keeps one PasswordGenerator, mirrors its settings to a PasswordGeneratorView and produces a new
 * password after each setting change. restoreState builds the generator, so it must run before any
 * other method. Each setter writes one generator property and then calls generatePassword, which
 * stores the result, adds it to PwHistory and shows it. When the generator throws
 * AtLeastOneTypeNeededException, a message is shown, and the finally block re-reads every switch
 * from the generator so the view matches its real state. Among the shown methods, only setLength
 * and regenerate call savePreferences.
 */
package com.evvitia.roboform.tools.passwordgenerator.mvp

import android.os.Bundle
import com.evvitia.lib_util.Compatibility
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.passwordgenerator.AtLeastOneTypeNeededException
import com.evvitia.roboform.passwordgenerator.GeneratedPassword
import com.evvitia.roboform.passwordgenerator.PasswordGenerator
import com.evvitia.roboform.passwordgenerator.PwHistory

/**
 * Password Generator
 */
class PasswordGeneratorPresenter(private val autoCopy: Boolean) : BasePresenter<PasswordGeneratorView>() {
    override fun getLogTag(): String = "password_generator_presenter_tag"

    /**
     * Assigned only in restoreState, so calling any setter before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passwordGenerator: PasswordGenerator
    /**
     * Last generated password, or null until generatePassword first runs. copyPassword and
     * showGeneratedPassword read it.
     */
    private var generatedPassword: GeneratedPassword? = null

    /**
     * Runs after both restore and reset. It pushes the length, the excluded characters and the
     * switches, then generates a fresh password.
     */
    private fun refreshViews() {
        view?.setPasswordLength(passwordGenerator.length)
        view?.setSpecialSymbols(passwordGenerator.excludedChars)
        updateCharacterTypes()
        generatePassword()
    }

    private fun updateCharacterTypes() {
        view?.setCharacterTypes(passwordGenerator.isNoAmbiguous,
                passwordGenerator.passwordType == PasswordGenerator.HEX_DIGITS_ONLY,
                passwordGenerator.isDigits,
                passwordGenerator.isUppercase,
                passwordGenerator.isLowercase,
                passwordGenerator.isSymbols)
    }

    private fun copyToClipboard(text: String) {
        Compatibility.copyToClipboard(context, text)
        view?.showMessage(R.string.password_was_copied_to_clipboard_message)
    }

    /**
     * Every caller, refreshViews included, stores the new password, adds it to PwHistory and shows
     * it. A call may also copy it to the clipboard, depending on autoCopy.
     */
    private fun generatePassword() {
        val password = passwordGenerator.generate()
        generatedPassword = password
        PwHistory.addPassword(password.password, false)
        view?.showPassword(password)
        if (!autoCopy) copyToClipboard(password.password)
    }

    override fun restoreState(bundle: Bundle?) {
        passwordGenerator = PasswordGenerator(context)
        refreshViews()
    }

    override fun saveState(outState: Bundle) {
    }

    fun setLength(length: Int) {
        passwordGenerator.length = length
        view?.setPasswordLength(passwordGenerator.length)
        generatePassword()
        passwordGenerator.savePreferences()
    }

    fun setSpecialSymbols(specialSymbols: String) {
        // An unchanged string skips the whole block, so no new password or history entry is made.
        if (passwordGenerator.excludedChars != specialSymbols)
            try {
                passwordGenerator.excludedChars = specialSymbols
                generatePassword()
            } catch (e: AtLeastOneTypeNeededException) {
                view?.showMessage(R.string.cant_exclude_all)
                // Rewrites the view's text field from the value the generator holds after the
                // rejected assignment.
                view?.setSpecialSymbols(passwordGenerator.excludedChars)
            } finally {
                // Runs on success and on rejection, so the switches always reflect the generator's
                // state.
                updateCharacterTypes()
            }
    }

    // Each switch sets the generator value of its own name, which updateCharacterTypes shows in
    // that switch's place of setCharacterTypes: (similar, hex digits, digits, upper, lower,
    // special symbols).
    fun setUppercase(checked: Boolean) {
        try {
            passwordGenerator.isUppercase = checked
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun setLowercase(checked: Boolean) {
        try {
            passwordGenerator.isLowercase = checked
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun setDigits(checked: Boolean) {
        try {
            passwordGenerator.isDigits = checked
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun setSymbols(checked: Boolean) {
        try {
            passwordGenerator.isSymbols = checked
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun setSimilarExcluded(checked: Boolean) {
        passwordGenerator.isNoAmbiguous = checked
        generatePassword()
        updateCharacterTypes()
    }

    fun setHexDigitsOnly(checked: Boolean) {
        try {
            // Unchecking writes 0 rather than any earlier password type.
            passwordGenerator.passwordType = if (checked) PasswordGenerator.HEX_DIGITS_ONLY else 0
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun setAmbiguousExcluded(checked: Boolean) {
        try {
            passwordGenerator.isNoAmbiguous = checked
            generatePassword()
        } catch (e: AtLeastOneTypeNeededException) {
            view?.showMessage(R.string.cant_exclude_all)
        } finally {
            updateCharacterTypes()
        }
    }

    fun copyPassword() {
        // While no password exists yet, the empty string is copied and the message is still shown.
        copyToClipboard(generatedPassword?.password ?: "")
    }

    fun showGeneratedPassword() {
        generatedPassword?.let { view?.showPasswordDetails(it) }
    }

    fun refreshPassword() {
        generatePassword()
    }

    /**
     * Only persists the generator's preferences. It does not produce a new password.
     */
    fun regenerate() {
        passwordGenerator.savePreferences()
    }

    fun resetToDefaults() {
        // Unlike the setters, this has no catch. refreshViews then repaints every control and
        // generates a new password.
        passwordGenerator.resetToDefaults()
        refreshViews()
    }

    companion object {
        /**
         * A string is rejected if any character is a letter or digit, or occurs more than once. An
         * empty string returns true. For example, "#a" fails at 'a', and "!@!" fails at the first
         * '!' because its count is 2.
         */
        fun isValidSpecialSymbols(symbols: String): Boolean {
            for (i in symbols.indices) {
                val char = symbols[i]
                if (Character.isLetterOrDigit(char)) {
                    return false
                }
                var duplicationCount = 0
                // The scan covers the whole string, so the character at i counts itself. A count
                // above 1 therefore means a real duplicate.
                for (j in 0 until symbols.length) {
                    if (symbols[j] == char) {
                        duplicationCount++
                    }
                }
                if (duplicationCount > 1) {
                    return false
                }
            }
            return true
        }
    }
}
