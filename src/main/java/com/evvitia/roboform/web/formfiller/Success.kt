/*
 * Singleton success outcome of filler preparation; it carries no data.
 */
package com.evvitia.roboform.web.formfiller

object Success : FillerPreparingResult()
