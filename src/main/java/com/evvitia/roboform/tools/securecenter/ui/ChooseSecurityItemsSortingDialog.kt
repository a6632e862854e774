/*
 * Shows a two-entry choice of sort order for security center items, weakest or strongest first,
 * preselects one from a stored preference and reports the tap to a listener. onCreateView sets the
 * custom layout, a cancel button and the title through the base dialog, and onViewCreated then
 * fills that layout's list. A listener must be passed to setListener11 before the tap for the
 * choice to reach anyone.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.RoboFormDialog

class ChooseSecurityItemsSortingDialog : RoboFormDialog() {
    override val dialogTag: String
        get() = "choose_security_center_items_sorting_tag"

    private var listener: ChooseSecurityItemsSortingDialogListener? = null
    companion object {
        fun newInstance(): ChooseSecurityItemsSortingDialog {
            return ChooseSecurityItemsSortingDialog()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: index 0 is weakest and index 1 strongest, matching both the preselected
        // index below and the position == 0 test in the click handler.
        val mListItems  = arrayOf(
            context?.getString(R.string.weakest), context?.getString(R.string.strongest)
        )

        // the stored preference set means weakest first
        val check
                = if (Preferences.isPasswordAuditSort(requireContext())) {
            0
        } else {
            1
        }

        val adapter = ArrayAdapter(requireContext(), R.layout.choose_dialog_list_item, mListItems)
        val lv = view.findViewById<ListView>(R.id.listView)

        lv.adapter = adapter
        // Single-choice mode has to be set before setItemChecked, since ListView ignores checked
        // state when its choice mode is none.
        lv.choiceMode = ListView.CHOICE_MODE_SINGLE
        lv.setItemChecked(check, true)
        lv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                dismiss()
                // Dismisses first, then passes true for position 0 (weakest); with no listener set
                // the choice is simply dropped.
                listener?.onSortingChanged(position == 0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = super.onCreateView(inflater, container, savedInstanceState)
        // This layout supplies the R.id.listView that onViewCreated looks up.
        setCustomView(View.inflate(context, R.layout.d_choose_security_items_sorting, null))
        // The click handler itself does nothing.
        setPositiveButton(android.R.string.cancel, View.OnClickListener {
        })
        setTitle2(R.string.choose_sorting)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setListener11(listener: ChooseSecurityItemsSortingDialogListener) {
        this.listener = listener
    }


    interface ChooseSecurityItemsSortingDialogListener {
        fun onSortingChanged(weakestFirst: Boolean)
    }
}
