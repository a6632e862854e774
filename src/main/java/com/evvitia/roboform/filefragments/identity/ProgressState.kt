/*
 * A singleton tab state whose string form is "ProgressState".
 */
package com.evvitia.roboform.filefragments.identity

object ProgressState : TabState(){
    override fun toString(): String {
        return "ProgressState"
    }
}
