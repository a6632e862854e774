/*
 * Presenter for the sharing center screen that holds no state: it only reports its class name as
 * the log tag, and its save and restore hooks do nothing.
 */
package com.evvitia.roboform.tools.sharingcenter.mvp

import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter

class SharingCenterPresenter :
    BasePresenter<SharingCenterView>() {
    private val tag: String = SharingCenterPresenter::class.java.simpleName

    override fun getLogTag() = tag

    override fun saveState(outState: Bundle) {

    }

    override fun restoreState(savedInstanceState: Bundle?) {

    }

}
