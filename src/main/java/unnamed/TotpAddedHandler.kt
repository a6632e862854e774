package unnamed

import com.evvitia.lib_util.util.logs.RfLogger

/**
 * The end of a run of TOTP lookups (NextTotpCallback): each lookup's result reaches the screen
 * through the view model's actions; this records how many sites the last one matched.
 */
class TotpAddedHandler(private val kind: Int) : Function1<MatchesResult, Unit> {
    override fun invoke(result: MatchesResult) {
        RfLogger.log("TotpManagerFragment", "TOTP lookups done, last matched ${result.hosts.size}")
    }
}
