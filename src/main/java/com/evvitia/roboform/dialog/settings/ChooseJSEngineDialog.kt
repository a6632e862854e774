/*
 * Lets the user switch between two script engines and stores the choice as Preferences.isJSCore.
 * onCreate injects tabControl, onCreateView builds one radio button per engine label with the
 * current engine checked, and a click runs applyEngine. That method saves the flag, refreshes the
 * settings list, clears the engine and template caches, reloads every open web view so pages pick
 * up the new engine, and then dismisses; failures while clearing or reloading are logged, not
 * thrown.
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
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.JSTemplates
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import com.evvitia.roboform.web.TabControl
import di.AppComponent

class ChooseJSEngineDialog : BaseDialog2() {
    /**
     * Set only by injection in onCreate; applyEngine checks isInitialized because injection is
     * skipped when there is no context.
     */
    lateinit var tabControl: TabControl

    companion object {

        fun newInstance(): ChooseJSEngineDialog {
            return ChooseJSEngineDialog()
        }

        /**
         * Index 0 means isJSCore true and index 1 false; labels resolve on first companion access,
         * so App.appCtx must be non-null by then.
         */
        private val engineLabels = arrayOf(
            App.appCtx!!.getString(R.string.liquidCoreEngine),
            App.appCtx!!.getString(R.string.javaScriptEngine)
        )
    }

    override fun getDialogTag() = "ChooseJSEngineDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null context nothing is injected, and applyEngine later skips reloading web
        // views.
        context?.let {
            AppComponent.get(it).inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val dialogView = inflater.inflate(R.layout.radiobutton_dialog, null, false) as LinearLayout
        setTitleRes(R.string.scriptEngine)
        setCustomView(dialogView)

        val radioGroup = dialogView.requireViewById<RadioGroup>(R.id.radioGroup)

        // Reverse of applyEngine's mapping: isJSCore true checks the first button.
        val selectedSetting = if (Preferences.isJSCore) 0 else 1

        for (i in 0..engineLabels.lastIndex) {
            val label = engineLabels[i]
            val radio = createRadioButton(inflater, label, i)
            if (i == selectedSetting) radio.isChecked = true
            radioGroup.addView(radio)
        }
        setPositiveButton(R.string.cancel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismiss when a close request for this dialog's tag arrives
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            // Compares with getDialogTag() itself, so renaming the tag keeps close events working.
            if (it == getDialogTag()) dismissAllowingStateLoss()
        }
    }

    private fun createRadioButton(inflater: LayoutInflater, title: String, index: Int): RadioButton {
        val radio = View.inflate(inflater.context, R.layout.radiobutton_item, null).requireViewById<RadioButton>(R.id.radioButton)
        radio.text = title
        // A unique id per button is what the RadioGroup uses to keep a single button checked.
        radio.id = View.generateViewId()
        radio.setOnClickListener {
            applyEngine(index)
        }
        radio.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return radio
    }

    private fun applyEngine(index: Int) {
        // Saved before the caches are cleared, so code that rebuilds the engine during the reload
        // reads the new setting.
        Preferences.isJSCore = index == 0
        (parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag") as? SettingItemsFragment)?.reloadItems()
        // Drop cached engine state and reload open pages so the new engine is used
        runCatching {
            JSRoboFormEngine.clear()
            JSTemplates.clear()
            if (::tabControl.isInitialized) {
                // Entries whose get() returns null are skipped; each live web view reloads its
                // current page.
                tabControl.getWebViews().values.forEach {
                    it.get()?.reload()
                }
            }
        }.onFailure {
            // Any exception from clearing or reloading lands here, and the dialog is still
            // dismissed on the next line.
            RfLogger.error("ChooseJSEngineDialog", it)
        }
        dismissAllowingStateLoss()
    }
}
