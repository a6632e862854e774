/*
 * Shows a dialog that lets the user choose the lock-on-exit action from the list
 * `SettingsProvider` supplies. `onCreate` injects the provider. `onCreateView` inflates the list
 * layout and hands it to the base dialog as its custom view. `onViewCreated` fills a single-choice
 * list with the current action preselected. Picking an item saves it, refreshes the open settings
 * category and closes the dialog.
 */
package com.evvitia.roboform.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.settings.LockOnExitAction
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import adapters.SingleChoiceAdapter
import unnamed.AppComponents2
import bindings.SelectLockOnExitActionBinding
import javax.inject.Inject

class SelectLockOnExitActionDialog : BaseDialog2() {

    @Inject
    lateinit var settingsProvider: SettingsProvider
    lateinit var binding: SelectLockOnExitActionBinding

    override fun getDialogTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before `onViewCreated`, which reads `settingsProvider`.
        AppComponents2.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base dialog builds the outer view, and `binding.root` is placed inside it through
        // `setCustomView` below.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
            R.layout.d_select_lock_on_exit_action,
            container,
            false)

        setTitleRes(R.string.pref_lock_on_exit)
        setNegativeButton(R.string.cancel)
        setCustomView(binding.root)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = settingsProvider.lockOnExitActions()
        // This is the position of the stored action in the offered list, or -1 if that action is
        // not among `items`.
        val selectedRadioButtonIndex = items.indexOf(settingsProvider.getLockOnExitAction())

        val singleChoiceAdapter = SingleChoiceAdapter<LockOnExitAction>(
            { item, _ -> getString(item.titleRes) },
            { item, _ ->
                settingsProvider.setLockOnExitAction(item)

                // Refresh the open settings category
                val fragment =
                    parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag")
                // The lookup returns null when no category fragment has that tag, so nothing is
                // reloaded. Otherwise the visible category is reloaded so it shows the value just
                // saved.
                if (fragment is SettingItemsFragment) {
                    fragment.reloadItems()
                }
                // Allowing state loss lets the dismissal go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        )

        singleChoiceAdapter.setItems(items)
        singleChoiceAdapter.setSelectedPosition(selectedRadioButtonIndex)

        binding.recyclerView.adapter = singleChoiceAdapter

        // Dismiss events carry a tag, and only events carrying this dialog's `TAG` close it.
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == TAG) {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "SelectLockOnExitActionDialog"

        fun newInstance() = SelectLockOnExitActionDialog()
    }
}
