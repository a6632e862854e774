package unnamed

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel

/**
 * Matches several scanned TOTP parameters one after another: when one lookup answers, the next
 * parameters are looked up with this same callback; the last answer goes to onDone.
 */
class NextTotpCallback(
    private val onDone: Function1<List<String>?, Unit>,
    private val remaining: ArrayList<TotpParameters>,
    private val viewModel: TotpManagerViewModel,
    private val kind: Int
) : Function1<List<String>?, Unit> {
    override fun invoke(hosts: List<String>?) {
        if (remaining.isEmpty()) {
            onDone.invoke(hosts)
            return
        }
        val next = remaining.removeAt(0)
        viewModel.getTotpMatches(next, this)
    }
}
