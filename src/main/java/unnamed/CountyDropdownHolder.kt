/*
 * Binds one identity-field row as a dropdown. bind fills the shared adapter and items list, shows
 * the stored value when it is on the list, and wires click, pick and dismiss listeners that all go
 * through setPopupVisible. setPopupVisible keeps popupShown, the arrow icon and the onFocusChanged
 * callback in step with the popup. A global-layout listener on the current activity's content
 * view, replaced on every bind, updates the arrow when the popup's visibility changes without a
 * click.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.Window
import com.google.android.material.textfield.TextInputLayout
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import kotlin.jvm.internal.Ref

class CountyDropdownHolder(
    val binding: IdentityFieldBinding,
    val onItemSelected: (Boolean) -> Unit,
    val onDropdownToggled: () -> Unit,
    val onTextChanged: () -> Unit,
    val onFocusChanged: (Boolean) -> Unit,
    val onBind: (() -> Unit) -> Unit,
    val onDismiss: () -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Records whether the holder itself opened the popup; a click toggles based on this flag, not
     * on the widget's own state.
     */
    var popupShown = false
    /**
     * When true, onFocusChanged is posted 150 ms later instead of being called at once.
     */
    var animateOnToggle = false
    /**
     * Kept together with layoutRoot so that the next bind removes this listener before adding a
     * new one, which stops listeners piling up on a reused holder.
     */
    private var layoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutRoot: View? = null

    override fun bind(data: Any, template: Function2<Any?, Any?, Unit>?, pos: Int) {
        // Any data type other than IdentityFieldItem makes this cast throw.
        val item = data as IdentityFieldItem
        val mIdentityField = item.identityField
        super.bind(item, template, pos)
        with(binding) {
            layoutTemplate.hint = item.displayName
            val adapter = this@CountyDropdownHolder.adapter
            // Both lists are cleared so that a reused holder shows none of the previous row's
            // entries.
            adapter.clear()
            items.clear()
            // Norwegian counties are replaced with the current list of regions
            val countries = if (item.sections.contains("Akershus")) {
                listOf("Agder", "Innlandet", "Møre og Romsdal", "Nordland", "Oslo", "Rogaland", "Svalbard", "Vestfold og Telemark", "Troms og Finnmark", "Trøndelag", "Vestland", "Viken")
            } else {
                item.sections
            }
            // items and the adapter hold countries, not item.sections, so a clicked position
            // indexes countries.
            items.addAll(countries)
            adapter.addAll(items)
            autocompleteEditTextTemplate.setAdapter(adapter)
            // The stored value is shown as it is when it appears in item.sections or in countries.
            if (item.sections.indexOf(mIdentityField.value) != -1 || countries.indexOf(mIdentityField.value) != -1) {
                autocompleteEditTextTemplate.setText(mIdentityField.value)
            }
            // A picked entry stores the shown list's value at that position, closes the popup
            // and lets the screen refresh (keyboard, card type, save button).
            autocompleteEditTextTemplate.setOnItemClickListener { _, _, position, _ ->
                item.setValue(countries[position])
                setPopupVisible(false)
                onDropdownToggled()
                onTextChanged()
                onDismiss()
            }
            // Toggles according to popupShown: a click on an open popup closes it.
            val clickListener = View.OnClickListener {
                setPopupVisible(!popupShown)
            }
            // The built-in end icon is turned off; the row shows its own arrow in
            // dropIconImageTemplate.
            layoutTemplate.endIconMode = TextInputLayout.END_ICON_NONE
            layoutTemplate.setOnClickListener(clickListener)
            autocompleteEditTextTemplate.setOnClickListener(clickListener)
            // A popup closed from outside (a tap elsewhere) leaves the holder's state in step.
            autocompleteEditTextTemplate.setOnDismissListener {
                // Acts only while the holder still counts the popup as open, so a close the holder
                // made itself is not handled a second time.
                if (popupShown) {
                    setPopupVisible(false)
                }
            }

            // Disabled for an empty list, or for a single entry when the stored value is the first
            // section; e.g. sections ["Oslo"] with value "Oslo" gives size 1 and index 0, which
            // hides the arrow.
            val isEnabled = items.isNotEmpty() && (items.size != 1 || item.sections.indexOf(mIdentityField.value) != 0)
            dropIconImageTemplate.visibility = if (isEnabled) View.VISIBLE else View.GONE
            // The text field is also disabled when the field has a separator or is computable,
            // even if the list has entries.
            autocompleteEditTextTemplate.isEnabled = (!mIdentityField.hasSeparator() && !mIdentityField.isComputable && isEnabled)

            // Holds the last popup visibility the listener saw, starting as false, so the arrow is
            // redrawn only when that visibility changes.
            val ref = Ref.BooleanRef()
            // After a layout change (the keyboard opening or closing) the arrow follows whether
            // the popup is still showing.
            val globalLayoutListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
                val showing = binding.autocompleteEditTextTemplate.isPopupShowing
                if (ref.element != showing) {
                    ref.element = showing
                    updateArrowIcon()
                }
            }
            val activity: Activity? = ActivityLifecycleTracker.getCurrentActivity()
                ?: dev.tornelor.common.contextprovider.a.a()
            // The previous bind's listener is removed before it is replaced; when no activity is
            // found, no new listener is added and layoutRoot stays null.
            layoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            layoutRoot = null
            layoutListener = globalLayoutListener
            activity?.findViewById<View?>(Window.ID_ANDROID_CONTENT)?.run {
                layoutRoot = this
                viewTreeObserver?.run {
                    addOnGlobalLayoutListener(globalLayoutListener)
                }
            }
            // The screen closes this row's popup when it signals that a nested edit must close.
            onBind.invoke { setPopupVisible(false) }
        }
    }

    /**
     * Picks the up or down triangle from the widget's actual popup state; a missing resource
     * leaves the image empty (null).
     */
    fun updateArrowIcon() {
        binding.dropIconImageTemplate.setImageDrawable(
            if (binding.autocompleteEditTextTemplate.isPopupShowing) try {
                androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(
                    context.resources,
                    DrawableResources.ic_triangle_up,
                    context.theme
                )
            } catch (e: Resources.NotFoundException) {
                null
            } else try {
                androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(
                    context.resources,
                    DrawableResources.ic_triangle_down,
                    context.theme
                )
            } catch (e: Resources.NotFoundException) {
                null
            }
        )
    }

    val items = ArrayList<String>()

    fun setPopupVisible(visible: Boolean) {
        if (visible) {
            binding.autocompleteEditTextTemplate.showDropDown()
            popupShown = true
        } else {
            binding.autocompleteEditTextTemplate.dismissDropDown()
            popupShown = false
        }
        // The arrow is refreshed after the show or dismiss, so it reads the new popup state.
        updateArrowIcon()
        if (animateOnToggle) {
            binding.root.postDelayed({
                onFocusChanged.invoke(visible)
            }, 150)
        } else {
            onFocusChanged.invoke(visible)
        }
    }

    /**
     * The dropdown lists every entry whatever was typed: its filter hands back all of the row's
     * items, counted by the adapter.
     */
    val adapter = object : android.widget.ArrayAdapter<String>(context, com.evvitia.roboform.R.layout.v_spinner_title) {
        // performFiltering reports the shared items list and the adapter's count, and
        // publishResults does nothing, so typing never replaces the adapter's contents.
        override fun getFilter(): android.widget.Filter = object : android.widget.Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = items
                results.count = count
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            }
        }
    }.apply {
        // Dropdown rows use their own layout, separate from the collapsed view's layout.
        setDropDownViewResource(com.evvitia.roboform.R.layout.v_spinner_dropdown_item)
    }
}
