/*
 * Puts the natively hosted Contacts page into or out of select mode. It returns null off the
 * Contacts tab and false when nativeContentLayout holds no ContactsFragment. Otherwise it returns
 * true once the fragment's mode matches the request and the fragment is attached.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.R
import com.evvitia.roboform.filenavigator.TabType
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.ContactsFragment

// Natively hosted Contacts: select mode is switched on the ContactsFragment itself.
private class ContactsSelectModeUpdater(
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
        val contactsFragment =
            receiver.childFragmentManager.findFragmentById(R.id.nativeContentLayout) as? ContactsFragment
                ?: return false
        // Toggling only on a mismatch makes repeated calls harmless: asking for true twice leaves
        // select mode on.
        if (contactsFragment.selectionController().isSelectMode() != p1) {
            contactsFragment.selectionController().toggleSelectMode()
        }
        receiver.attachContacts(contactsFragment)
        return true
    }
}
