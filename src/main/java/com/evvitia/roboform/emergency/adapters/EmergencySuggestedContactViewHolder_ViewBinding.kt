/*
 * Binds a suggested-contact row holder's title text and check box from the row view when
 * constructed, and nulls both fields and its own holder reference on unbind.
 * findOptionalViewAsType allows either view to be absent, which leaves that field null.
 */
package com.evvitia.roboform.emergency.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.evvitia.lib_util.R

class `EmergencySuggestedContactsAdapter$EmergencySuggestedContactViewHolder_ViewBinding`(
        private var holder: EmergencySuggestedContactsAdapter.EmergencySuggestedContactViewHolder?,
        view: View)
    : Unbinder {
    init {
        holder!!.titleTextView = Utils.findOptionalViewAsType(view, R.id.title, "field 'titleTextView'",
            TextView::class.java)
        holder!!.checkBox = Utils.findOptionalViewAsType(view, com.evvitia.roboform.R.id.checkbox, "field 'checkBox'",
            CheckBox::class.java)

    }
    override fun unbind() {
        // A second unbind finds holder already null and throws, so each binding may be unbound
        // only once.
        val holder = holder ?: throw IllegalStateException("Bindings already cleared.")

        holder.titleTextView = null
        holder.checkBox = null

        this.holder = null
    }
}
