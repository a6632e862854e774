package com.evvitia.roboform.rf_access

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.roboform.rf_access.eventhandler.FillNodes
import com.evvitia.roboform.rf_access.filler.FillData

/**
 * Writes a login into the fields of a FillTarget with ACTION_SET_TEXT: the login into the login
 * field, the password into the password field. isFillCompleted reads the fields back.
 */
class AccessFiller(@Suppress("UNUSED_PARAMETER") service: RFAccessService) {
    private var fillData: FillData? = null

    fun startFill(fillData: FillData, fillNodes: FillNodes) {
        this.fillData = fillData
        fillNodes.labelNode?.let { setText(it, fillData.login) }
        fillNodes.buttonNode?.let { setText(it, fillData.password ?: "") }
    }

    /**
     * True when each field the fill wrote to holds as many characters as was written; password
     * fields show only masks, so their length is what can be compared.
     */
    fun isFillCompleted(target: FillTarget): Boolean {
        val data = fillData ?: return false
        val nodes = target.fillId
        val loginDone = nodes.labelNode?.let { textLength(it) == data.login.length } ?: true
        val passwordDone = nodes.buttonNode?.let { textLength(it) == (data.password ?: "").length } ?: true
        return loginDone && passwordDone
    }

    fun finishFill() {
        fillData = null
    }

    private fun setText(node: AccessibilityNodeInfo, text: String) {
        val arguments = Bundle()
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)
    }

    private fun textLength(node: AccessibilityNodeInfo): Int {
        node.refresh()
        return node.text?.length ?: 0
    }
}
