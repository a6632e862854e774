package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filefragments.identity.EmptyState
import com.evvitia.roboform.filenavigator.TabType
import unnamed.FileItemCommand
import unnamed.NewItemCommandTab1
import unnamed.NewItemCommandTab2
import unnamed.NewItemCommandTab4
import unnamed.NewItemCommandTab5
import unnamed.NewItemCommandTab6

/**
 * Creates a new item for the start page's current tab and reports whether it was handled.
 */
internal class CreateNewTabAction(
    private val receiver: NewStartPageFragment
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        var handled = false
        // When creation is disallowed or getChildFragmentManager().T() holds, nothing is prepared and false is returned.
        if (receiver.canCreateNew() && !receiver.M().T()) {
            receiver.prepareCreateNew()
            val type = receiver.currentTabType()
            // No identity yet: the list shows its empty state and none is selected
            val isIdentityListEmpty = receiver.identitiesViewModel().state.value is EmptyState &&
                receiver.identitiesViewModel().selectedIdentity == null
            // An identities tab that already has identities adds an instance and counts as
            // handled, with no command.
            if (type == TabType.IDENTITIES && !isIdentityListEmpty) {
                receiver.onAddIdentityInstanceForCurrentTab()
                handled = true
            } else {
                // Create commands keyed by the tab type's ordinal
                val command: FileItemCommand? = when (type.ordinal) {
                    1 -> NewItemCommandTab1
                    2 -> NewItemCommandTab2
                    4 -> NewItemCommandTab4
                    5 -> NewItemCommandTab5
                    6 -> NewItemCommandTab6
                    else -> null
                }
                if (command != null) {
                    handled = receiver.handleNativeStartPageCreateCommand(command, null, null)
                }
            }
        }
        return handled
    }
}
