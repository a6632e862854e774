/*
 * A singleton tab state whose string form is "EmptyState".
 */
package com.evvitia.roboform.filefragments.identity

object EmptyState : TabState() {
    override fun toString(): String {
        return "EmptyState"
    }
}
