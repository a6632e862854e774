package unnamed

import android.view.View
import com.evvitia.roboform.main.ui.TabHostFragment

/**
 * A tab host's clicks, by kind: 0 the tab title, which opens the tab selector (as the bottom
 * bar's tab button does).
 */
class TabHostClickListener(private val fragment: TabHostFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.viewModel.tabHostFragmentManager.showTabSelector(true)
        }
    }
}
