/*
 * Callback for a matching item's click, giving the item path and whether to submit after filling.
 */
package com.evvitia.roboform.fillform.login

interface MatchingItemClickListener {
    fun onMatchingItemClick(itemPath: String, submitAfterFill: Boolean)
}
