package com.evvitia.roboform.uielements

import android.os.Bundle

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.rffs.HomeDir

abstract class RoboFormDialog : BaseDialog(){

    private fun logLifecycle(message: String) {
        HomeDir.LOGGER.log(dialogTag, message)
    }

    protected val protectedActivity: ProtectedFragmentsActivity?
        get() = activity as? ProtectedFragmentsActivity

    override fun onCreate(savedInstanceState: Bundle?){
        logLifecycle("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        logLifecycle("onSaveInstanceState")
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        logLifecycle("onPause")
        super.onPause()
    }

    override fun onResume() {
        logLifecycle("onResume")
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
