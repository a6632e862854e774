/*
 * Shows a popup menu for the web page screen built from an Android Menu. populate inflates one row
 * per item into the options layout and records each item with its row in menuEntries. showAt then
 * copies visibility and check state onto those rows through updateMenuItems before it displays the
 * popup. Clicking a row passes the item to the fragment's onWebMenuItemSelected and closes the
 * popup. currentMenu links the two steps, so showAt refreshes no rows until populate has run at
 * least once.
 */
package com.evvitia.roboform.web

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.DimensionUtils
import util.ThemeUtils

class WebPageMenu(private val fragment: WebPageFragment) : PopupWindow(fragment.context) {

    /**
     * requireContext throws if the fragment is not attached, so the menu can only be built while
     * it is attached.
     */
    private val context: Context = fragment.requireContext()
    private val menuView: View = LayoutInflater.from(context).inflate(R.layout.web_menu, null)
    private val optionsLayout: LinearLayout
    private var yOffset = 0
    /**
     * Set on every touch that reaches the popup and cleared 300 ms later on the main thread.
     */
    private var touchPending = false
    private val menuEntries = mutableListOf<MenuEntry>()
    private var currentMenu: Menu? = null

    init {
        contentView = menuView
        optionsLayout = contentView.findViewById(R.id.web_menu_list_options_layout)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ThemeUtils.resolveDrawable(context, R.attr.bgPopupWindow))
        // Returning false means the interceptor only observes touches, and the popup still handles
        // them as usual.
        setTouchInterceptor { _, _ ->
            touchPending = true
            GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                touchPending = false
            }
            false
        }
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun populate(menu: Menu) {
        // Dismissing the popup and clearing both the layout and menuEntries first lets populate
        // run again without leaving duplicate rows or stale entries.
        dismiss()
        currentMenu = menu
        optionsLayout.removeAllViews()
        menuEntries.clear()
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val itemLayout = LayoutInflater.from(context)
            val view: View
            // Items with any of the three divider ids become a 1 dp line with no text, icon or
            // click listener. They are still recorded so that updateMenuItems can show or hide
            // them.
            if (menuItem.itemId == R.id.divider || menuItem.itemId == R.id.divider2 || menuItem.itemId == R.id.divider3) {
                view = itemLayout.inflate(R.layout.v_horizontal_divider, null)
                view.id = menuItem.itemId
                optionsLayout.addView(
                    view,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1)
                    )
                )
                menuEntries.add(MenuEntry(menuItem, view))
                continue
            } else if (menuItem.isCheckable) {
                // Checkable items get the layout that holds the check switch read by
                // updateMenuItems.
                view = itemLayout.inflate(R.layout.v_menu_checkable_item, null)
            } else {
                view = itemLayout.inflate(R.layout.web_menu_item, null)
            }

            val textView = view.findViewById<View>(R.id.text) as TextView
            val iconImageView = view.findViewById<ImageView>(R.id.iconImageView)
            // The row takes the item's id so that updateMenuItems can find it again with
            // findViewById.
            view.id = menuItem.itemId
            textView.text = menuItem.title
            view.setOnClickListener { view ->
                fragment.onWebMenuItemSelected(menuItem)
                dismiss()
            }
            // Skipped when the inflated row has no iconImageView.
            if (iconImageView != null) {
                val iconDrawable = menuItem.icon
                iconImageView.setImageDrawable(iconDrawable)
            }
            val itemHeight = context.resources.getDimensionPixelSize(R.dimen.web_menu_item_height)
            optionsLayout.addView(
                view,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight
                )
            )
            menuEntries.add(MenuEntry(menuItem, view))
        }
    }

    fun updateMenuItems(menu: Menu) {
        // The fragment adjusts the menu items first. Their isVisible and isChecked values are then
        // copied onto the rows, so the rows match the menu only as of this call.
        fragment.onPrepareWebMenu(menu)
        for (menuEntry in menuEntries) {
            val menuItem = menuEntry.menuItem
            val view = optionsLayout.findViewById<View>(menuItem.itemId)
            view.visibility = if (menuItem.isVisible) View.VISIBLE else View.GONE
            if (menuEntry.isCheckable) {
                val check = view.findViewById<SwitchCompat>(R.id.check)
                // The ?. leaves rows whose layout has no check view unchanged.
                check?.isChecked = menuItem.isChecked
            }
        }
    }

    /**
     * Changes only the MenuItem. The row follows the next time updateMenuItems runs, for example
     * from showAt.
     */
    fun setFillFormsVisible(visible: Boolean) {
        for (menuEntry in menuEntries) {
            if (menuEntry.menuItem.itemId == R.id.action_fill_forms) menuEntry.menuItem.isVisible = visible
        }
    }

    fun showAt(actionBarView: View) {
        dismiss()
        currentMenu?.let { updateMenuItems(it) }
        val offset = com.evvitia.lib_util.MetricsConverter.dpToPx(context, 16f)
        val actionBarHeight = offset + ThemeUtils.resolveDimension(
            context,
            androidx.appcompat.R.attr.actionBarSize,
            DimensionUtils.dpToPx(64)
        )
        // Computed only on the first show, then reused. For example, a 400 px menu view at density
        // 3 gives 400 + 48 = 448.
        if (yOffset == 0) {
            yOffset = -(actionBarHeight)
            yOffset = menuView.height + offset
        }
        animationStyle = R.style.PopupWindowAnimation
        // With NO_GRAVITY the x value is the anchor's measured width, so the popup's left edge
        // sits at that window coordinate.
        showAtLocation(actionBarView, Gravity.NO_GRAVITY, actionBarView.measuredWidth, yOffset)
    }

    /**
     * Pairs a menu item with the row built for it.
     */
    inner class MenuEntry(val menuItem: MenuItem, private val view: View) {
        val isCheckable: Boolean
            get() = menuItem.isCheckable
    }

    companion object
}
