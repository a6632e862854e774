package com.evvitia.roboform.main.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * MainActivity's observer of FileSystemProvider.tabState(): each change shows the current tabs
 * again; once the activity is finishing it stops observing [source]. Written from MainActivity's use.
 */
class TabStateObserver(
    private val activity: MainActivity,
    private val source: LiveData<Any>
) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (activity.isFinishing) {
            source.removeObserver(this)
            return
        }
        activity.showCurrentTabOnMain(false)
    }
}
