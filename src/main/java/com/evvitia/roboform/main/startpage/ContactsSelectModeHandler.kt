package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.R
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.ContactsFragment

// Switches the Contacts page in or out of select mode. Returns null when the
// Contacts tab is not shown, false when it cannot be selected.
private class ContactsSelectModeHandler(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, name, signature, flags), (Boolean) -> Boolean? {
    override fun invoke(p1: Boolean): Boolean? {
        val receiver = this.receiver as NewStartPageFragment
        if (receiver.currentTabType() != TabType.CONTACTS) return null
        // Returning false leaves select mode, the saved flag and the navigator untouched.
        if (!receiver.isContactsSelectable()) return false

        if (p1) {
            receiver.prepareContactsMode()
            receiver.contactsModePending = false
            // Drop the store's cached state.
            val store = receiver.browserHost.store
            // The cached state is cleared only while store.lock is held.
            synchronized(store.lock) {
                store.cachedState = null
            }
            // Navigation happens only when nothing is hosted yet. An existing fragment is left in
            // place.
            if (receiver.childFragmentManager.findFragmentById(R.id.nativeContentLayout) == null) {
                // No native content yet: point the current tab at its Contacts page.
                val tab = receiver.tabManager().findTab(receiver.currentTabId())
                val path = receiver.startPagePaths.buildPath(
                    tab.uiState.value as MobileStartPageUIStateInfo?,
                    NavigatorPageInfo.CONTACTS,
                )
                // The tab's page state gets the path before the navigator opens it, so both point
                // to Contacts.
                tab.pageState().setPath(path)
                receiver.navigator.openPath(path)
            }
        }
        receiver.navigator.setSelectMode(p1)
        // The saved flag is reset to false for both true and false.
        receiver.saveBoolean("contactsSelectMode", false)
        // Attach the hosted Contacts fragment, if there is one.
        val contactsFragment =
            receiver.childFragmentManager.findFragmentById(R.id.nativeContentLayout) as? ContactsFragment
        // The lookup runs again after the branch above. If no ContactsFragment is hosted, nothing
        // is attached but true is still returned.
        if (contactsFragment != null) receiver.attachContacts(contactsFragment)
        return true
    }
}
