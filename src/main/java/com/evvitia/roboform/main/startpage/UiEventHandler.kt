package com.evvitia.roboform.main.startpage

import unnamed.FileItemCommand

/**
 * Forwards a create command to [NewStartPageFragment.handleNativeStartPageCreateCommand]
 * without the optional strings and drops its result.
 */
internal class UiEventHandler(
    private val receiver: NewStartPageFragment
) : Function1<FileItemCommand, Unit> {
    override operator fun invoke(event: FileItemCommand) {
        // The Boolean result is dropped, so callers cannot tell whether the command was handled.
        receiver.handleNativeStartPageCreateCommand(event, null, null)
    }
}
