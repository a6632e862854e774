/*
 * Presenter for the tools host that asks its view to show the tools list only on a fresh start,
 * meaning no saved bundle and no state held under its key; saveState stores nothing.
 */
package com.evvitia.roboform.tools.host.mvp

import android.os.Bundle

import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.web.Tab

class ToolsHostPresenter(private val tab: Tab, private val key: String)
    : BasePresenter<ToolsHostView>() {
    override val logTag = TAG

    override fun restoreState(bundle: Bundle?) {
        if (bundle == null && !tab.fragmentStateHolder.getStates().containsKey(key)) {
            viewState?.showTools()
        }
    }

    override fun saveState(outState: Bundle) {
    }

    companion object {
        const val TAG = "tools_host_presenter_tag"
    }
}
