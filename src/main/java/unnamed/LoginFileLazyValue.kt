package unnamed

import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.util.WindowSizeUtils

/**
 * LoginFileFragment's lazy flags: mode 1 the compact layout (the caller asked for not all views),
 * mode 2 a large screen.
 */
class LoginFileLazyValue(private val fragment: LoginFileFragment, private val mode: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (mode) {
        1 -> fragment.arguments?.getBoolean("LoginFileFragment.show_all_views", true) == false
        else -> WindowSizeUtils.isLargeScreen(fragment)
    }
}
