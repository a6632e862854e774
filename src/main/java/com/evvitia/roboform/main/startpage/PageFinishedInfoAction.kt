/*
 * Forwards each page command to the fragment's handleCommand and returns its result unchanged to
 * the caller.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.jscore.models.RFSPCommandInfo

internal class PageFinishedInfoAction(
    private val receiver: NewStartPageFragment
) : (RFSPCommandInfo<*>) -> Any? {

    operator override fun invoke(commandInfo: RFSPCommandInfo<*>): Any? {
        return receiver.handleCommand(commandInfo)
    }
}
