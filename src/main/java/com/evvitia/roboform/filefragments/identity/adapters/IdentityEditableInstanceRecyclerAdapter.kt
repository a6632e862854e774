/*
 * Adapts a list of identity fields for editing by picking a view holder from each item's view type
 * code and passing the host's callbacks into it. Every bound holder is taken out of preview mode.
 * The first text-style holder bound after construction requests input focus, and the loaded flag
 * keeps later binds from requesting it again. Picker rows report focus and then open the data
 * picker through DataPickerDialogOpener. Select rows also receive the keyboard, background and
 * dropdown callbacks, and hasCheckedItem scans the items for any checked one.
 */
package com.evvitia.roboform.filefragments.identity.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import callbacks.DataPickerDialogOpener

import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.filefragments.identity.viewholders.editable.IdentitySelectEditableFieldItemViewHolder

import databinding.IdentityPickerFieldItemBinding
import databinding.VIdentitySelectEditableFieldItemBinding

import fieldholders.EditableMultilineFieldViewHolder
import fieldholders.EditableOneLineFieldViewHolder
import fieldholders.EditablePickerFieldViewHolder
import fieldholders.EditableTextFieldViewHolder

import recycler.BaseFormViewHolder
import recycler.PasskeyItemAdapter

class IdentityEditableInstanceRecyclerAdapter(
    context: Context,
    onItemClick: ((IdentityFieldItem, Int) -> Unit)?,
    private val hideKeyboard: () -> Unit,
    private val changeCardBackground: () -> Unit,
    private val openDataPickerDialog: DataPickerDialogOpener,
    private val getSelectorDropDownVisibility: (Boolean) -> Unit,
    private val closeSelector: (Boolean) -> Unit,
    private val onFocusChangeListener: (Boolean) -> Unit,
    private val dataChangedListener: () -> Unit
) : PasskeyItemAdapter<IdentityFieldItem>(context, onItemClick) {
    /**
     * Set once the first focusable holder is bound and never reset here, so the focus request
     * happens at most once per adapter instance.
     */
    private var loaded = false

    override fun onBindViewHolder(holder: BaseFormViewHolder<IdentityFieldItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setPreviewMode(false)
        // Only the first bound text field requests input focus.
        if (!loaded) {
            // Only these three holder kinds take the initial focus; a select or picker holder
            // bound first leaves loaded false.
            when (holder) {
                is EditableTextFieldViewHolder -> {
                    loaded = true
                    holder.requestInputFocus()
                }
                is EditableMultilineFieldViewHolder -> {
                    loaded = true
                    holder.requestInputFocus()
                }
                is EditableOneLineFieldViewHolder -> {
                    loaded = true
                    holder.requestInputFocus()
                }
                else -> {}
            }
        }
    }

    fun hasCheckedItem(): Boolean {
        // Returns false for an empty list; otherwise it returns at the first checked item.
        val items = getItems() as List<IdentityFieldItem>
        for (i in items) {
            if (i.isChecked())
                return true
        }
        return false
    }

    /**
     * The item's code must be 0, 1, 2, 3, 5 or 6, because onCreateViewHolder throws
     * IllegalArgumentException for any other code, including 4.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as IdentityFieldItem).getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFormViewHolder<IdentityFieldItem> {
        when (viewType) {
            // Codes 0 and 3 inflate the same one-line layout but create different holder classes.
            0 -> {
                return EditableTextFieldViewHolder(
                    inflateView(parent, R.layout.v_identity_edit_one_line_item),
                    onFocusChangeListener,
                    dataChangedListener
                )
            }
            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val assignBundleBinding = DataBindingUtil.inflate<VIdentitySelectEditableFieldItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.v_identity_select_editable_field_item,
                    parent,
                    false
                )
                return IdentitySelectEditableFieldItemViewHolder(
                    assignBundleBinding,
                    onFocusChangeListener,
                    hideKeyboard,
                    changeCardBackground,
                    getSelectorDropDownVisibility,
                    closeSelector,
                    dataChangedListener
                )
            }
            2 -> {
                return EditableMultilineFieldViewHolder(
                    inflateView(parent, R.layout.v_identity_edit_multiline_item),
                    onFocusChangeListener,
                    dataChangedListener
                )
            }
            3 -> {
                return EditableOneLineFieldViewHolder(
                    inflateView(parent, R.layout.v_identity_edit_one_line_item),
                    onFocusChangeListener,
                    dataChangedListener
                )
            }
            5 -> {
                val assignBundleBinding = IdentityPickerFieldItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The picker callback gets the value name and value, reports focus as gained, then
                // opens the picker; here viewType is 5, so the first argument is true.
                return EditablePickerFieldViewHolder(assignBundleBinding, { valueName, value ->
                    onFocusChangeListener(true)
                    openDataPickerDialog.open(viewType == 5, value, valueName)
                })
            }
            6 -> {
                val assignBundleBinding =
                    IdentityPickerFieldItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EditablePickerFieldViewHolder(
                    assignBundleBinding,
                    { valueName, value ->
                        onFocusChangeListener(true)
                        // This lambda captures viewType 6, so the first argument passed to open is
                        // false, unlike the type 5 branch.
                        openDataPickerDialog.open(viewType == 5, value, valueName)
                    },
                )
            }
            else -> throw IllegalArgumentException()
        }
    }
}
