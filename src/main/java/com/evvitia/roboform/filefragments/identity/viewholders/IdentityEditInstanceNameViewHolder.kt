/*
 * A view holder for the editable name field of an identity instance. Binding copies the item's
 * value into the edit text, and from then on every edit is written back into the bound item
 * through a single text watcher. Only items flagged isInstanceName are accepted.
 * focusAndShowKeyboard defers focusing and opening the keyboard until the view's message queue
 * runs.
 */
package com.evvitia.roboform.filefragments.identity.viewholders

import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.view.TextWatcherAdapter

class IdentityEditInstanceNameViewHolder(view: View) : BaseViewHolder<IdentityFieldItem>(view) {

    private var boundItem: IdentityFieldItem? = null

    override fun bindItemClick(item: IdentityFieldItem, listener: RecyclerItemClickListener<IdentityFieldItem>?, position: Int) {
        super.bindItemClick(item, listener, position)
        if (item.isInstanceName) {
            // Detaching the watcher first stops setText from copying the new text into boundItem,
            // which at this point still refers to the previously bound item.
            itemView.findViewById<TextInputEditText>(R.id.valueEditText).removeTextChangedListener(textWatcher)

            val groupType = item.groupType
            VectorDrawableCompatHelper.setVectorDrawable(itemView.findViewById<ImageView>(R.id.imageView), IdentityHelper.getEditIcon(groupType))
            itemView.findViewById<TextInputEditText>(R.id.valueEditText).setText(item.value)
            // boundItem is switched after setText and before the watcher is reattached. From here
            // on, only user edits reach the new item.
            boundItem = item

            itemView.findViewById<TextInputEditText>(R.id.valueEditText).addTextChangedListener(textWatcher)
        } else {
            // Any item that is not an instance name fails the bind.
            throw IllegalStateException()
        }
    }

    fun focusAndShowKeyboard(activity: ProtectedFragmentsActivity) {
        // Posting waits for the view's queued work, so focus and keyboard are requested once the
        // field can take them.
        itemView.findViewById<TextInputEditText>(R.id.valueEditText).post {
            val valueEditText = itemView.findViewById<TextInputEditText>(R.id.valueEditText)
            valueEditText.requestFocus()
            // Puts the cursor after the last character. Null text gives position 0.
            valueEditText.setSelection(valueEditText.text?.length ?: 0)
            App.showKeyboard(activity, valueEditText)
        }
    }

    /**
     * Created once at construction and reused across binds, so the same instance can be removed
     * and added again.
     */
    private val textWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Each change overwrites the item's value with the whole current text. Nothing is
            // written while no item is bound.
            boundItem?.value = s.toString()
        }
    }
}
