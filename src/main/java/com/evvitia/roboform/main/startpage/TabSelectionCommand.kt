package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.jscore.models.RFSPCommandInfo

/**
 * Function reference to [NewStartPageFragment.onStartPageCommand] for the tab selection coordinator.
 */
internal class TabSelectionCommand(
    private val receiver: NewStartPageFragment
) : Function1<RFSPCommandInfo, Any?> {
    override operator fun invoke(info: RFSPCommandInfo): Any? {
        // The command's result goes back to the coordinator unchanged.
        return receiver.onStartPageCommand(info)
    }
}
