/*
 * Sealed base for filler preparation outcomes, such as Success and Fail.
 */
package com.evvitia.roboform.web.formfiller

sealed class FillerPreparingResult
