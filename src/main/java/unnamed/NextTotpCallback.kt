package unnamed

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Matches several scanned TOTP parameters one after another: when one lookup answers, the next
 * parameters are looked up with this same callback; the last answer goes to onDone. Each answer
 * goes to the screen's matches (TotpManagerCallback case 3, which queues its key) first.
 */
class NextTotpCallback(
    private val onDone: Function1<MatchesResult, Unit>,
    private val remaining: ArrayList<TotpParameters>,
    private val viewModel: TotpManagerViewModel,
    private val kind: Int
) : Function1<MatchesResult, Unit> {
    override fun invoke(result: MatchesResult) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.selectedMatches.value = result
            if (remaining.isEmpty()) {
                onDone.invoke(result)
                return@launch
            }
            val next = remaining.removeAt(0)
            viewModel.getTotpMatches(next, this@NextTotpCallback)
        }
    }
}
