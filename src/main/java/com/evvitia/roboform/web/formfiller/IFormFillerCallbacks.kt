/*
 * Callbacks a form filler uses to report its fill state, filled values with their method or code,
 * URL text and busy state.
 */
package com.evvitia.roboform.web.formfiller

interface IFormFillerCallbacks {
    fun notifyFillState(state: Boolean)
    fun notifyFieldFilled(value: String, method: String)
    fun notifyFieldFilledWithCode(value: String, code: String, field_max: Int)
    fun setUrlText(str: String)
    fun notifyBusy(busy: Boolean)
}
