package com.evvitia.roboform.gridpage

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * The reorder screen's menu host callbacks: no items
 * of its own; home finishes the screen with its result, and every item counts as handled.
 */
class ReorderHomeIconsMenu(private val fragment: ReorderHomeIconsFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            fragment.finishWithResult()
        }
        // Every item counts as handled, not only home.
        return true
    }
}
