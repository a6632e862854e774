package unnamed

import com.evvitia.roboform.setup.fragments.NewLoginFragment

/**
 * Observers of the log-in screen's secure-session events. Kind 1: a secure operation's result
 * arrived, so the progress shown while it ran is hidden.
 */
internal class NewLoginFragmentObserver(
    private val fragment: NewLoginFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            1 -> fragment.setProgressVisible(false)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
