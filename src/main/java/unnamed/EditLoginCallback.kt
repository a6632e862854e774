package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment

/**
 * The login editor's menu provider: the toolbar's up arrow leaves the editor the way the back
 * button does (unsaved edits go to the view model's back handling, otherwise the screen closes).
 */
class EditLoginCallback(private val fragment: EditLoginFileFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            return fragment.isLockRequired()
        }
        return false
    }
}
