/*
 * Sets the delay loadPageCoroutine waits before posting AuthPageLoadTask.
 */
package com.evvitia.roboform.setup.fragments

internal fun NewLoginFragment.onViewCreatedMenuCoroutine(value: Long) {
    retryDelayMs = value;
}
