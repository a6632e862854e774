package com.evvitia.roboform.settings.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.adapter.BlockedListAdapter.BlockedPolicy
import unnamed.AdaptiveBottomSheetFragment
import unnamed.BlockedItem
import unnamed.BlockedListHolder
import unnamed.CompromisedDialog
import unnamed.LayoutIds

/**
 * Bottom sheet for one entry of the user's own app block list. The entry is the one the
 * BlockedListFragment put in its BlockedListHolder.itemData; an empty one means a new entry.
 * Saving writes Preferences.blackListOfApp (an emptied field removes the entry) and posts the
 * activity's updateEvent, so the list reloads.
 */
class BlockedListEditFragment : AdaptiveBottomSheetFragment() {

    private val activityPolicyViewModel: CompromisedDialog by activityViewModels()

    private var holder: BlockedListHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // The sheet is added beside the list fragment, whose view model holds the picked entry.
        holder = parentFragmentManager.fragments.filterIsInstance<BlockedListFragment>().firstOrNull()
            ?.let { ViewModelProvider(it)[BlockedListHolder::class.java] }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.d_adblock_whitelist_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entry = holder?.itemData?.value?.url.orEmpty()
        val titleView = view.findViewById<TextView>(R.id.titleView)
        val inputField = view.findViewById<EditText>(R.id.inputField)
        val positiveButton = view.findViewById<TextView>(R.id.positiveButton)
        val negativeButton = view.findViewById<TextView>(R.id.negativeButton)

        titleView.text = getString(if (entry.isEmpty()) R.string.menu_dimain_equiv_new else R.string.edit)
        if (savedInstanceState == null) inputField.setText(entry)
        positiveButton.text = getString(R.string.save)
        negativeButton.text = getString(R.string.cancel)

        positiveButton.setOnClickListener {
            val text = inputField.text?.toString()?.trim().orEmpty()
            val apps = Preferences.blackListOfApp.toMutableSet()
            if (entry.isNotEmpty()) apps.remove(entry)
            if (text.isNotEmpty()) apps.add(text)
            Preferences.blackListOfApp = apps
            activityPolicyViewModel.updateEvent.value = Unit
            dismiss()
        }
        negativeButton.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The next sheet opened from the add button starts empty.
        holder?.itemData?.value = BlockedItem("", BlockedPolicy.NONE)
    }
}
