package com.evvitia.roboform.setup.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * The password step's menu host callbacks: the menu
 * is cleared, and home pops the step off the back stack.
 */
class CreateAccountPasswordMenu(private val fragment: CreateAccountPasswordFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // An IllegalStateException from this call is swallowed, and the item still
            // counts as handled.
            try {
                fragment.parentFragmentManager.popBackStack()
            } catch (ignored: IllegalStateException) {
            }
            return true
        }
        return false
    }
}
