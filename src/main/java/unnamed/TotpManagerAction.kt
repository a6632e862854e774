package unnamed

import android.view.View
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment

/**
 * The TOTP screen's observers and action callback, one kind each. Kind 0: the search query
 * filters the list. Kind 1: the shown items set the codes' refresh period. Kind 5: the search
 * box's list is loaded (the progress bar hides). The other kinds (2 actions, 3 matches, 4 load
 * status, 7-9 file events, 10 a UI event for the tab) are TotpManagerCallback's cases of the same
 * numbers.
 */
class TotpManagerAction(private val fragment: TotpManagerFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.totpViewModel.onQueryTextChange(value as? String ?: "")
            1 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.setTotps(value as? List<TotpLoginFiledItem> ?: emptyList())
            }
            5 -> fragment.binding.progressBar.visibility = if (value == true) View.GONE else View.VISIBLE
            else -> TotpManagerCallback(fragment, kind).invoke(value)
        }
    }
}
