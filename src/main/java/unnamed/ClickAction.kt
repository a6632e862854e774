package unnamed

import android.view.View
import com.evvitia.roboform.main.ui.MainActivity

/**
 * Click handlers of MainActivity's own views, told apart by kind. Kind 24, the tabs button, shows
 * the tab selector over the whole screen.
 */
class ClickAction(private val kind: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            24 -> activity.tabHostFragmentManager.showTabSelector(true)
        }
    }
}
