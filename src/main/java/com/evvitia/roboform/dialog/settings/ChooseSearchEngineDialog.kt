/*
 * Builds a radio list of search engines by parsing the bracketed text in RFlib.searchEngines into
 * parallel lists of labels and stored values. The entry whose value equals the current default
 * search engine pattern starts checked. Tapping an entry dismisses the dialog, stores its value
 * and label through Preferences and reloads the settings list fragment. Parsing runs on every
 * onCreateView, and the selected position is kept in a field.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import dialogs.BaseDialog2
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.fragment.SettingItemsFragment

/**
 * Lists the engines from RFlib.searchEngines and stores the picked engine's value and display
 * name.
 */
class ChooseSearchEngineDialog : BaseDialog2() {

    /**
     * Stays 0 when no engine's value matches the stored pattern, so the first engine is then shown
     * checked.
     */
    private var selectedIndex: Int = 0

    companion object {
        fun create(): ChooseSearchEngineDialog = ChooseSearchEngineDialog()
    }

    override fun getDialogTag(): String {
        return "ChooseSearchEngineDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val dialogView = inflater.inflate(R.layout.radiobutton_dialog, null, false) as LinearLayout
        setTitleRes(R.string.pref_browser_search_agent_title)
        setCustomView(dialogView)
        val radioGroupView = dialogView.requireViewById<RadioGroup>(R.id.radioGroup)
        val options = arrayListOf<String>()
        val values = arrayListOf<String>()

        val searchAgents = RFlib.searchEngines
        // Text of three characters or fewer is skipped, leaving no options and an empty radio
        // group.
        if (searchAgents.length > 3) {
            // strip the outer brackets, then split into "name,value" entries
            val searchData = searchAgents.substring(2, searchAgents.length - 2)
            val engines = searchData.split(Regex("]\\["))
            var index = 0
            for (engine in engines) {
                val engineParts = engine.split(Regex(","))
                // An entry with no comma, or with more than one, is dropped, so a value that
                // contains a comma never appears.
                if (engineParts.size == 2) {
                    val engineTypeWithQuery = engineParts[0]
                    // Once the query marker is removed, the label is the last word: "Find
                    // '%query%' Web" gives "Web".
                    val engineType = engineTypeWithQuery.replace(Regex("'%query%' "), "")
                    options.add(extractLastWord(engineType))
                    values.add(engineParts[1])
                    // If several entries share the stored value, the last one wins.
                    if (Preferences.getDefaultSearchEnginePattern() == engineParts[1]) {
                        selectedIndex = index
                    }
                    // Counted only for kept entries, so it matches positions in options and
                    // values.
                    index++
                }
            }
        }

        (options.indices).forEach { i ->
            val radioButton = createRadioButton(inflater, options[i], values[i])
            if (i == selectedIndex) {
                radioButton.isChecked = true
            }
            radioGroupView.addView(radioButton)
        }

        setPositiveButton(R.string.cancel)
        return view
    }

   fun createRadioButton(inflater: LayoutInflater, text: String, value: String): RadioButton {
        val view = View.inflate(inflater.context, R.layout.radiobutton_item, null)
        val radioButton = view.requireViewById<RadioButton>(R.id.radioButton)
        radioButton.setText(text)
        radioButton.id = View.generateViewId()
        radioButton.setOnClickListener { applySearchEngine(text, value) }
        radioButton.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        return radioButton
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val f = viewModel.closeEvents
        f.observe(viewLifecycleOwner) {
            if (it == getDialogTag()) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Splits on single spaces after trimming; runs of spaces leave empty pieces in the middle, but
     * the last piece is still a word unless the input is blank.
     */
    fun extractLastWord(input: String): String {
        val words = input.trim().split(" ".toRegex())
        return words[words.size - 1]
    }

    fun applySearchEngine(text: String, value: String) {
        // The dialog closes before the preferences are written, so it closes even if storing
        // fails.
        dismissAllowingStateLoss()

        try {
            Preferences.setDefaultSearchEnginePattern(null, value)
            Preferences.defaultSearchEngineTitle = text

            val fragment = parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag")
            if (fragment is SettingItemsFragment) {
                fragment.reloadItems()
            }

        } catch (e: Exception) {
            // Failures are only logged, with the value and label appended to the message; nothing
            // is rethrown, and a failed write skips the reload.
            RfLogger.error("ChooseSearchEngineDialog", Exception(e.message + value + "  " + text))
        }
    }
}
