/*
 * Tells DiffUtil how two lists of login field rows differ. Rows match when their current values
 * are equal, and matched rows stay unchanged when their types compare equal and either the old
 * type is a URL type or their field data names match.
 */
package com.evvitia.roboform.filefragments.login.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.roboform.filefragments.login.fielditem.LoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.UrlFieldType

class LoginFieldDiffUtil(
    private val oldItems: List<LoginFieldItem>,
    private val newItems: List<LoginFieldItem>
) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        //Items have no identifier, so they are compared by value
        return oldItem.getValue() == newItem.getValue()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        val sameType = oldItem.type == newItem.type
        val urlType = oldItem.type is UrlFieldType
        return if (!sameType) {
            false
        } else if (urlType) {
            true
        } else {
            // When both rows lack field data, both names are null and the rows count as unchanged.
            oldItem.fieldData?.name == newItem.fieldData?.name
        }
    }
}
