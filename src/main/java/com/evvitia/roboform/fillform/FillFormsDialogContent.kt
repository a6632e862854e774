package com.evvitia.roboform.fillform

/**
 * Layout and content change hooks; FillFormsBottomSheet recomputes its sheet heights for both.
 */
interface FillFormsDialogContent {
    fun onLayoutChanged()
    fun onContentChanged()
}
