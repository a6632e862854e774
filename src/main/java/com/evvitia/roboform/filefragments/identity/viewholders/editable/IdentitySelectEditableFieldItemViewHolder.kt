/*
 * Binds an identity form field whose value is picked from a drop-down on an AutoCompleteTextView.
 * Each bind refills the adapter from the item's values, restores the selected text, and wires the
 * click, selection and dismiss listeners. It also registers a layout listener on the activity's
 * content view to detect the soft keyboard. Opening and closing both go through
 * setDropDownVisible, which keeps dropDownShowing, the arrow icon and the host's visibility
 * callback in step. The dismissing flag stays true for 100 ms after a dismiss; during that time it
 * blocks clicks and delays the visibility report.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import com.google.android.material.textfield.TextInputLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import databinding.IdentitySelectFieldBinding
import kotlin.jvm.internal.Ref.BooleanRef
import ui.DrawableHelper
import uu.p_2
import viewholder.BaseFormViewHolder

class IdentitySelectEditableFieldItemViewHolder(
    private val binding: IdentitySelectFieldBinding,
    private val onFocusChangeListener: (Boolean) -> Unit,
    private val hideKeyboard: () -> Unit,
    private val changeCardBackground: () -> Unit,
    private val getSelectorDropDownVisibility: (Boolean) -> Unit,
    private val closeSelector: (onShouldBeClosed: () -> Unit) -> Unit,
    private val dataChangedListener: () -> Unit
) : BaseFormViewHolder(binding.root) {

    /**
     * This is the holder's own record of the last requested state, which toggleDropDown flips; the
     * arrow icon instead reads isPopupShowing.
     */
    private var dropDownShowing = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutListenerView: View? = null
    /**
     * This is true for 100 ms after the popup is dismissed; meanwhile onFieldClick ignores clicks
     * and setDropDownVisible reports visibility late.
     */
    private var dismissing = false

    /**
     * This mirrors the adapter's contents and is handed back unchanged by ItemFilter.
     */
    private val items: MutableList<String>
    private val adapter = object : ArrayAdapter<String>(getContext(), R.layout.v_spinner_title) {
        // The custom filter keeps typed text from narrowing the list.
        override fun getFilter(): Filter {
            return ItemFilter(this@IdentitySelectEditableFieldItemViewHolder)
        }
    }

    init {
        adapter.setDropDownViewResource(R.layout.v_spinner_dropdown_item)
        items = ArrayList()
    }

    override fun onBind(item: Any?, viewModel: p_2?, position: Int) {
        bind(item as IdentityFieldItem, viewModel, position)
    }

    private fun bind(item: IdentityFieldItem, viewModel: p_2?, position: Int) {
        super.onBind(item, viewModel, position)
        binding.textInputLayout.hint = item.title()
        adapter.clear()

        items.clear()
        // When the item's values include "Akershus", the field shows this fixed list of twelve
        // names instead of the item's own values.
        val dataListItems = if (item.values().contains("Akershus")) {
            listOf(
                "Agder",
                "Innlandet",
                "Møre og Romsdal",
                "Nordland",
                "Oslo",
                "Rogaland",
                "Svalbard",
                "Vestfold og Telemark",
                "Troms og Finnmark",
                "Trøndelag",
                "Vestland",
                "Viken"
            )
        } else {
            item.values()
        }
        items.addAll(dataListItems)
        adapter.addAll(items)
        binding.autoCompleteTextView.setAdapter(adapter)
        // A selectedIndex of -1 means nothing is selected, so the text is left as it was; any
        // other index reads from dataListItems, which may be the replacement list.
        if (item.selectedIndex() != -1) {
            binding.autoCompleteTextView.setText(dataListItems[item.selectedIndex()])
        }

        binding.autoCompleteTextView.setOnItemClickListener { parent, view, position, id ->
            onItemSelected(item, dataListItems, parent, view, position, id)
        }

        val onClickListener = View.OnClickListener {
            onFieldClick(it)
        }

        binding.textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        binding.textInputLayout.setOnClickListener(onClickListener)
        binding.autoCompleteTextView.setOnClickListener(onClickListener)

        binding.autoCompleteTextView.setOnDismissListener {
            onDropDownDismissed()
        }

        // The drop-down is offered unless the list is empty or holds one value that is already
        // selected. For example, one item with selectedIndex 0 gives false, which hides the end
        // icon and disables the field, while two items give true.
        val shouldDropDownBeVisible = items.isNotEmpty() && (items.size != 1 || item.selectedIndex() != 0)

        binding.endIcon.visibility = if (shouldDropDownBeVisible) View.VISIBLE else View.GONE
        binding.autoCompleteTextView.isEnabled =
            !item.isReadOnly() && !item.isHidden() && shouldDropDownBeVisible

        // track keyboard visibility to refresh the arrow icon
        val keyboardIsShown = BooleanRef()
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout(keyboardIsShown)
        }

        // Each bind replaces the previous listener with its own listener and keyboard flag on the
        // activity's content view.
        layoutListener?.let { layoutListenerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // With no current activity this is null, so no keyboard listener is registered for this
        // bind.
        layoutListenerView = AndroidContext.getActivity()?.let { findContentView(it) }
        layoutListener = globalLayoutListener
        layoutListenerView?.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )

        // The host is given a callback that closes the drop-down, and the host decides when to
        // call it.
        closeSelector {
            setDropDownVisible(false)
        }
    }

    private fun onItemSelected(
        item: IdentityFieldItem,
        dataListItems: List<String>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        item.selectValue(dataListItems[position])
        changeCardBackground()
        // The drop-down is shown again after a pick, and the data-changed callback runs only after
        // the value and card background are updated.
        setDropDownVisible(true)
        dataChangedListener()
    }

    private fun onFieldClick(view: View) {
        // A click that arrives within 100 ms of a dismiss is dropped, so it cannot reopen the
        // popup.
        if (!dismissing) {
            onFocusChangeListener(true)
            hideKeyboard()
            // The toggle waits 100 ms after hideKeyboard is called.
            Handler(Looper.getMainLooper()).postDelayed({
                toggleDropDown()
            }, 100)
        }
    }

    private fun toggleDropDown() {
        setDropDownVisible(!dropDownShowing)
    }

    private fun onDropDownDismissed() {
        binding.endIcon.setImageDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.ic_triangle_down))
        // The flag is raised before setDropDownVisible runs, so that call takes its delayed-report
        // branch.
        dismissing = true
        setDropDownVisible(false)
        Handler(Looper.getMainLooper()).postDelayed({
            dismissing = false
        }, 100)
    }

    private fun onGlobalLayout(keyboardIsShown: BooleanRef) {
        val diff = Rect()
        val view = AndroidContext.getActivity()?.let { findContentView(it) }
        view?.getWindowVisibleDisplayFrame(diff)
        // With no activity the height is 0 and the frame stays empty, so the check below yields
        // "keyboard hidden".
        val screenHeight = view?.rootView?.height ?: 0
        val heightDiff = screenHeight - diff.bottom
        // A gap of more than 15% of the root height counts as the keyboard being shown. For
        // example, a root of 2000 px with a visible bottom of 1400 gives 600 > 300. The icon
        // refreshes only when the state flips.
        if (heightDiff > screenHeight * 0.15) {
            if (!keyboardIsShown.element) {
                keyboardIsShown.element = true
                //update arrow icon
                updateArrowIcon()
            }
        } else {
            if (keyboardIsShown.element) {
                keyboardIsShown.element = false
                //update arrow icon
                updateArrowIcon()
            }
        }
    }

    private fun updateArrowIcon() {
        if (binding.autoCompleteTextView.isPopupShowing) {
            binding.endIcon.setImageDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.ic_triangle_up))
        } else {
            binding.endIcon.setImageDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.ic_triangle_down))
        }
    }

    private class ItemFilter(private val holder: IdentitySelectEditableFieldItemViewHolder) :
        Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Every query returns the full item list, whatever the constraint is.
            results.values = holder.items
            results.count = holder.getItemCount()
            return results
        }

        /**
         * Left empty, so filtering never changes the adapter's contents.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {

        }

    }

    private fun getItemCount(): Int {
        return adapter.count
    }

    private fun findContentView(activity: Activity): View {
        return activity.findViewById(android.R.id.content)
    }

    private fun setDropDownVisible(show: Boolean) {
        if (show) {
            binding.autoCompleteTextView.showDropDown()
            dropDownShowing = true
        } else {
            binding.autoCompleteTextView.dismissDropDown()
            dropDownShowing = false
        }

        updateArrowIcon()

        // The 150 ms delay runs past the 100 ms in which dismissing is set, so the report arrives
        // after the flag has cleared.
        if (dismissing) {
            // while the drop-down is being dismissed, report the visibility a bit later
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    getSelectorDropDownVisibility(show)
                }, 150
            )
        } else {
            getSelectorDropDownVisibility(show)
        }
    }
}
