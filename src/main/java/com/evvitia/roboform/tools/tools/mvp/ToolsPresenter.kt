package com.evvitia.roboform.tools.tools.mvp

import android.os.Bundle
import android.view.View

import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.tools.host.mvp.ToolsHostView
import com.evvitia.roboform.tools.tools.adapter.ToolsAdapter

class ToolsPresenter(private val hostView: ToolsHostView?) : BasePresenter<ToolsView>(), ToolsAdapter.ItemClickListener{


    override fun restoreState(savedInstanceState: Bundle?) {/*nothing*/}

    override fun saveState(outState: Bundle) {/*nothing*/}

    override fun getLogTag() = TAG

    override fun onItemClick(view: View, position: Int) {
        when(position){
            0 -> hostView?.showPasswordGenerator()
            1 -> hostView?.showSharingCenter()
            2 -> hostView?.showSecurityCenter()
            3 -> hostView?.showEmergencyAccess()
        }
    }

    companion object {
        private const val TAG = "tools_presenter_tag"
    }
}
