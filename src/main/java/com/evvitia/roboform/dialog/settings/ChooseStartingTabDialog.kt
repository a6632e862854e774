/*
 * Lets the user pick which tab opens first, shown as one radio button per OpenNewTabOn value. The
 * PINNED choice is left out unless the data store reports pinned items. The button for the stored
 * choice starts checked. Tapping any button saves that value, reloads the settings category
 * fragment if it is present, and closes the dialog. The buttons are added by a coroutine after
 * onCreateView returns, so the group starts empty.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import bindings.DialogStartingTabBinding
import bindings.ItemStartingTabBinding
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import di.ComponentHolder
import dialogs.BaseDialog
import kotlinx.coroutines.launch
import res.RString

class ChooseStartingTabDialog : BaseDialog() {

    var settingsProvider: SettingsProvider? = null
    var fileSystemProvider: FileSystemProvider? = null
    private lateinit var binding: DialogStartingTabBinding

    companion object {
        fun newInstance(): ChooseStartingTabDialog {
            return ChooseStartingTabDialog()
        }
    }

    override fun getDialogTag(): String {
        return "ChooseStartingTabDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so the injected fields are not ready before this point.
        ComponentHolder.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogStartingTabBinding.inflate(inflater, null, false)
        setDialogTitle(RString.starting_tab_dialog_title)
        setDialogView(binding.root)
        lifecycleScope.launch {
            val hasPinned = DataStore.fetchHasPinned(requireContext())
            val values = SettingsProvider.OpenNewTabOn.entries
            // Example: with no pinned items and three values, one of them PINNED, only the other
            // two buttons are created.
            var list =
                if (hasPinned) values else values.filter { it != SettingsProvider.OpenNewTabOn.PINNED }
            val openNewTabOn = DataStore.fetchOpenNewTabOn(requireContext())
            list.forEach {
                val button = createRadioButton(inflater, it)
                if (it == openNewTabOn)
                    // If the stored value is PINNED but no pinned items exist, no button starts
                    // checked.
                    button.isChecked = true
                binding.radioGroup.addView(button)
            }
        }
        setNegativeButton(RString.cancel)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close this dialog when a close request carrying its tag arrives
        dialogHost().closeDialogEvent().observe(viewLifecycleOwner, Observer<String> {
            if (it == dialogTag) {
                // This matches BlockedListDialog's close-event handling but uses plain dismiss
                // rather than dismissAllowingStateLoss.
                dismiss()
            }
        })
    }

    fun createRadioButton(
        inflater: LayoutInflater, on: SettingsProvider.OpenNewTabOn
    ): RadioButton {
        val radioButton = ItemStartingTabBinding.inflate(inflater, null, false)
        val itemView = radioButton.radioButton
        // The label comes from the value's titleRes; a null context leaves the text null.
        itemView.text = itemView.context?.getString(on.titleRes)
        itemView.setOnClickListener {
            selectStartingTab(on)
        }
        // Explicit RadioGroup params are needed because the item was inflated without a parent and
        // so has none of its own.
        itemView.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
        )
        return itemView
    }

    fun selectStartingTab(x: SettingsProvider.OpenNewTabOn) {
        lifecycleScope.launch {
            // The setting is saved before the fragment reloads, so the reloaded items show the new
            // value.
            DataStore.setOpenNewTabOn(requireContext(), x)
            (parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag") as? SettingItemsFragment)?.reloadItems()
            // Dismissal waits until the save and reload have run inside the coroutine.
            dismissAllowingStateLoss()
        }
    }
}
