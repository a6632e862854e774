package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.evvitia.roboform.filenavigator.TabType

/**
 * Keeps the start page header in step with the selected identity and contact: a change of the
 * identity redraws the header while the identities tab shows; a change of the contact redraws it
 * while the contacts tab shows in the split-pane layout (the only layout with a contact header),
 * and refreshes that split pane.
 */
fun observeIdentityHeader(
    owner: LifecycleOwner,
    currentTabType: () -> TabType,
    isSplitPaneLayout: () -> Boolean,
    updateHeader: (TabType) -> Unit,
    refreshSplitPane: () -> Unit,
    identityChanged: LiveData<*>,
    contactChanged: LiveData<*>,
) {
    identityChanged.observe(owner) {
        if (currentTabType() == TabType.IDENTITIES) {
            updateHeader(TabType.IDENTITIES)
        }
    }
    contactChanged.observe(owner) {
        if (currentTabType() == TabType.CONTACTS && isSplitPaneLayout()) {
            updateHeader(TabType.CONTACTS)
            refreshSplitPane()
        }
    }
}
