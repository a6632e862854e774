/*
 * Failure outcome of filler preparation, holding the error that caused it.
 */
package com.evvitia.roboform.web.formfiller

class Fail(private val error: Throwable) : FillerPreparingResult()
