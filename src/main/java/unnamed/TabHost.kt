package unnamed

import com.evvitia.roboform.uielements.BaseFragment

/**
 * The activity that hosts the browser tabs (MainActivity); a Tab keeps it as its hostActivity.
 * It shows a fragment for a tab, holds the screen lock while a tab asks for it and colours the
 * system bars.
 */
interface TabHost {
    fun openFragment(fragment: BaseFragment)

    fun setLockState(locked: Boolean)

    fun setupSystemBarColors()
}
