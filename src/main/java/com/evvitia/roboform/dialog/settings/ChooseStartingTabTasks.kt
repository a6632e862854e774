package com.evvitia.roboform.dialog.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import kotlinx.coroutines.CoroutineScope
import unnamed.AppComponents2

/**
 * The coroutine body ChooseStartingTabDialog launches (the dialog passed in): one radio button per place a new tab can
 * open on (the pinned items only while something is pinned), the stored one checked. A tap saves
 * the choice, refreshes the settings list and closes the dialog.
 */
object ChooseStartingTabTasks {

    @JvmStatic
    fun fillChoices(
        dialog: DialogFragment,
        inflater: LayoutInflater,
        radioGroup: RadioGroup
    ): suspend CoroutineScope.() -> Unit = {
        val settingsProvider = AppComponents2.getComponent().settingsProvider.get()
        val hasPinned = DataStoreHelper.hasPinned(dialog.requireContext())
        val choices = SettingsProvider.OpenNewTabOn.values()
            .filter { hasPinned || it != SettingsProvider.OpenNewTabOn.PINNED }
        val current = settingsProvider.getOpenNewTabOn()
        choices.forEach { choice ->
            val button = View.inflate(inflater.context, R.layout.radiobutton_item, null)
                .findViewById<RadioButton>(R.id.radioButton)
            button.text = inflater.context.getString(choice.stringResId)
            // Each button needs its own id so the group keeps a single one checked.
            button.id = View.generateViewId()
            button.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
            )
            if (choice == current) button.isChecked = true
            button.setOnClickListener {
                settingsProvider.setOpenNewTabOnIndex(choice.ordinal)
                (dialog.parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag")
                    as? SettingItemsFragment)?.reloadItems()
                dialog.dismissAllowingStateLoss()
            }
            radioGroup.addView(button)
        }
    }
}
