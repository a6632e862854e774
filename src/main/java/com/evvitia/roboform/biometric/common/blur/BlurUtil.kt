package com.evvitia.roboform.biometric.common.blur

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object BlurUtil {
    /** The activity a view is shown in, found through its context's wrappers; null when none. */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
