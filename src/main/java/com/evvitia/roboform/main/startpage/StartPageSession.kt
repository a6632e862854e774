package com.evvitia.roboform.main.startpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The start page screen a bridge serves: the fragment that shows the page (target) and the
 * activity that holds it (contentRoot).
 */
class StartPageSession(val target: Fragment) {
    /** The fragment side of the session. */
    val fragment: StartPageSession
        get() = this

    /** The activity holding the page; null once the fragment is detached. */
    val contentRoot: FragmentActivity?
        get() = target.activity
}
