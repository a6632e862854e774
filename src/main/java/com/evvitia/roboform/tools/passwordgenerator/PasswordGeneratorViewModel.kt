/*
 * Backs the password generator screen by wrapping a PasswordGenerator and publishing its options
 * and results through LiveData that the UI observes. On creation it pushes the stored settings,
 * then shows the last password from history or generates a fresh one. Option setters pass the
 * change to the generator and always republish the switch state afterwards, so a rejected change
 * snaps the UI back to the generator's real settings. Special-symbol edits are debounced in a
 * coroutine, cleaned, applied and then echoed back. Copying, clearing and the history dialog act
 * on the currently published password and PwHistory.
 */
package com.evvitia.roboform.tools.passwordgenerator

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import clipboard.ClipboardHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.passwordgenerator.AtLeastOneTypeNeededException
import com.evvitia.roboform.passwordgenerator.GeneratedPassword
import com.evvitia.roboform.passwordgenerator.PwHistory
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGenerationHistoryDialog
import generator.PasswordGenerator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resources.RString
import strength.PasswordStrengthCalculator
import toast.ToastUtils

class PasswordGeneratorViewModel(
        private val app: Application,
        private val wordsMode: Boolean
) : AndroidViewModel(app) {

    private val passwordData = SingleLiveEvent<GeneratedPassword>()
    val passwordLiveData: LiveData<GeneratedPassword> = passwordData

    private val messageData = SingleLiveEvent<String>()
    val messageLiveData: LiveData<String> = messageData

    private val lengthData = MutableLiveData<Int>()
    val lengthLiveData: LiveData<Int> = lengthData

    private val switchesData = SingleLiveEvent<SwitchesState>()
    val switchesLiveData: LiveData<SwitchesState> = switchesData

    private val wordsSwitchesData = SingleLiveEvent<WordsSwitchesState>()
    val wordsSwitchesLiveData: LiveData<WordsSwitchesState> = wordsSwitchesData

    private val specialSymbolsData = SingleLiveEvent<String>()
    val specialSymbolsLiveData: LiveData<String> = specialSymbolsData

    private val separatorData = SingleLiveEvent<String>()
    val separatorLiveData: LiveData<String> = separatorData

    private val generator = PasswordGenerator(app, wordsMode)

    /**
     * Assigned only by publishPassword and clearPassword, so it matches what the screen was last
     * told to show.
     */
    var currentPassword: GeneratedPassword? = null
        private set

    /**
     * Holds the pending debounced special-symbols update so that a newer edit can cancel it.
     */
    private var specialSymbolsJob: Job? = null

    init {
        // Runs first so the length, symbols, separator and switches are published before any
        // password.
        refreshState()
        // Show the last generated password if there is one, otherwise generate a new one
        val lastPassword = PwHistory.getLastPassword(wordsMode)
        // Covers both a missing history entry and an empty string.
        if (!lastPassword.isNullOrEmpty()) {
            // History stores only the text, so the strength level is recalculated here.
            val generatedPassword = GeneratedPassword(lastPassword, PasswordStrengthCalculator.calculate(lastPassword))
            publishPassword(generatedPassword)
        } else {
            // Passes wordsMode as the useSeparator flag.
            generatePassword(wordsMode)
        }
    }

    fun generatePassword(useSeparator: Boolean) {
        // The new password is shown first and then added to the history kept for the current mode.
        generator.generatePassword(useSeparator).also {
            publishPassword(it)
            PwHistory.addPassword(it.password, wordsMode)
        }
    }

    fun generateNewPassword(useSeparator: Boolean) {
        generatePassword(useSeparator)
    }

    fun setSpecialSymbolsChecked(checked: Boolean) {
        // When the generator rejects a change with AtLeastOneTypeNeededException, the user gets a
        // message and the finally block republishes the switches. The same pattern is used in the
        // other character-type setters below.
        try {
            generator.setSpecialSymbolsChecked(checked)
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
    }

    fun setDigitsChecked(checked: Boolean) {
        try {
            generator.setDigitsChecked(checked)
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
    }

    fun setUpperCaseChecked(checked: Boolean) {
        try {
            generator.setUpperCaseChecked(checked)
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
    }

    fun setLowerCaseChecked(checked: Boolean) {
        try {
            generator.setLowerCaseChecked(checked)
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
    }

    private fun updateSwitchesState() {
        // Every field is read back from the generator, so the UI reflects the accepted state
        // rather than the requested one.
        switchesData.value = SwitchesState(
                generator.isExcludeSimilarChecked(),
                generator.isHexDigitsOnlyChecked(),
                generator.isDigitsChecked(),
                generator.isUpperCaseChecked(),
                generator.isLowerCaseChecked(),
                generator.isSpecialSymbolsChecked()
        )
    }

    fun setHexDigitsOnlyChecked(checked: Boolean) {
        try {
            generator.setHexDigitsOnlyChecked(checked)
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
    }

    fun setExcludeSimilarChecked(checked: Boolean) {
        generator.setExcludeSimilarChecked(checked)
        updateSwitchesState()
    }

    /**
     * The generator is asked to regenerate after the length changes, but the result is not
     * published here.
     */
    fun setPasswordLength(length: Int) {
        generator.setPasswordLength(length)
        // Reads the length back from the generator instead of echoing the argument, so observers
        // see whatever value the generator stored.
        lengthData.value = generator.passwordLength
        generator.regenerate()
    }

    fun regenerate() {
        generator.regenerate()
    }

    fun setSeparator(separator: String) {
        // Identical values are ignored, so observers are not notified for a no-op.
        if (generator.separator != separator) {
            generator.separator = separator
            separatorData.value = separator
        }
    }

    fun setSpecialSymbols(sequence: String) {
        // Compared against the generator's current symbols; unchanged input starts no job.
        if (generator.specialSymbols != sequence) {
            // Cancelling the previous job means only the last edit made within 100 ms is applied.
            specialSymbolsJob?.cancel()
            specialSymbolsJob = App.applicationScope.launch {
                // Debounce quick edits before applying the symbols
                delay(100)
                val text = removeRepeatedSymbols(sequence)
                    .let {
                        applySpecialSymbols(it)
                    }
                // Publishes the value the generator actually kept, which may differ from what was
                // typed.
                specialSymbolsData.value = text

            }
        }
    }

    /**
     * Returns the generator's symbols after the attempt, so a rejected set yields the previous
     * symbols instead of the requested ones.
     */
    private fun applySpecialSymbols(symbols: String): String {
        try {
            generator.specialSymbols = symbols
        } catch (e: AtLeastOneTypeNeededException) {
            messageData.value = app.getString(RString.cant_exclude_all)
        } finally {
            updateSwitchesState()
        }
        return generator.specialSymbols
    }

    fun refreshState() {
        lengthData.value = generator.passwordLength
        specialSymbolsData.value = generator.specialSymbols
        separatorData.value = generator.separator
        // The words mode has its own pair of switches, so only one state type is published per
        // mode.
        if (!wordsMode) {
            updateSwitchesState()
        } else {
            updateWordsSwitches()
        }
    }

    fun updateWordsSwitches() {
        wordsSwitchesData.value = WordsSwitchesState(
                generator.isUpperCaseChecked(),
                generator.isDigitsChecked()
        )
    }

    fun copyCurrentPassword() {
        // With no current password, an empty string is copied.
        val password = currentPassword?.password ?: ""
        copyToClipboard(password)
    }

    fun copyToClipboard(password: String) {
        // The confirmation message is posted from the callback passed to ClipboardHelper.
        ClipboardHelper.copyToClipboard(app, password) {
            messageData.value = app.getString(RString.password_was_copied_to_clipboard_message)
        }
    }

    /**
     * The screen and currentPassword both become an empty password with EMPTY strength, as two
     * separate but equal instances.
     */
    fun clearPassword() {
        passwordData.value = GeneratedPassword(
                "",
                PasswordStrengthLevel.EMPTY
        )
        currentPassword = GeneratedPassword(
                "",
                PasswordStrengthLevel.EMPTY
        )
    }

    fun resetGenerator() {
        generator.reset()
        // Republishes all settings so the UI matches the restored generator.
        refreshState()
    }

    private fun publishPassword(generatedPassword: GeneratedPassword) {
        currentPassword = generatedPassword
        passwordData.value = generatedPassword
    }

    fun showHistory(context: Context?, childFragmentManager: FragmentManager) {
        // An empty history string shows a toast instead of the dialog.
        if (PwHistory.getPasswordHistory() == "") {
            ToastUtils.show(context, RString.no_history_here)
        } else {
            val dialog = PasswordGenerationHistoryDialog()
            // The tag check stops a second dialog from opening while one is already attached.
            if (childFragmentManager.findFragmentByTag("PasswordGenerationHistoryDialog") == null)
                dialog.show(childFragmentManager, "PasswordGenerationHistoryDialog")
        }
    }


    fun clearGenerator() {
        generator.clear()
    }

    /**
     * A snapshot of the six character-option switches, filled from the generator's getters.
     */
    data class SwitchesState(
            val excludeSimilarChecked: Boolean,
            val hexDigitsOnlyChecked: Boolean,
            val digitsChecked: Boolean,
            val upperCaseChecked: Boolean,
            val lowerCaseChecked: Boolean,
            val specialSymbolsChecked: Boolean
    )

    /**
     * A snapshot of the words-mode switches; the capitalize switch reads the generator's
     * upper-case option and the number switch reads its digits option.
     */
    data class WordsSwitchesState(
            val capitalizeTextSwitch: Boolean,
            val addNumberSwitch: Boolean
    )

    companion object {

        // Keeps only the first occurrence of each non-alphanumeric symbol
        private fun removeRepeatedSymbols(sequence: String): String {
            // Input that is already valid is returned unchanged; otherwise it is rebuilt one
            // character at a time.
            val resultString = when (hasOnlyUniqueSymbols(sequence)) {
                true -> sequence
                false -> {
                    var result = ""
                    sequence.forEach {
                        // A character is kept only if it is not a letter or digit and does not yet
                        // appear in the result. For example, "a!!#b" becomes "!#".
                        if (
                                !it.isLetterOrDigit() and
                                result.filter { eachChar ->
                                    eachChar == it
                                }.count().let {
                                    (it < 1)
                                }
                        ) {
                            result += it
                        }
                    }
                    result
                }
            }
            return resultString
        }

        /**
         * Returns true only when the string contains no letters or digits and no character appears
         * more than once. For example, "!#" gives true, while "!!" and "#a" give false, and an
         * empty string gives true.
         */
        fun hasOnlyUniqueSymbols(sequence: String): Boolean {
            var result = true
            sequence.forEach {
                if (
                        it.isLetterOrDigit() or
                        (sequence.filter { eachChar ->
                            eachChar == it
                        }.count() > 1)
                ) {
                    result = false
                }
            }
            return result
        }
    }
}
