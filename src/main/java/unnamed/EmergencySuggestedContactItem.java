/*
 * Wraps a suggested emergency contact with a mutable selection flag, and reads the contact's email
 * once when the item is built. Equality and hashing use the contact and the flag, not the email.
 */
package unnamed;

import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContact;

public final class EmergencySuggestedContactItem {
	public final EmergencySuggestedContact contactItem;
	public final String email;
	/**
	 * Because selected takes part in equals and hashCode, flipping it changes the item's identity;
	 * an item stored in a hash set or used as a map key can no longer be found after the change.
	 */
	public boolean selected;

	public EmergencySuggestedContactItem(EmergencySuggestedContact contactItem) {
		this.contactItem = contactItem;
		this.selected = false;
		this.email = contactItem.getEmail();
	}

	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof EmergencySuggestedContactItem)) {
			return false;
		}

		if(!this.contactItem.equals(((EmergencySuggestedContactItem)other).contactItem)) {
			return false;
		}

		return this.selected == (((EmergencySuggestedContactItem)other).selected);
	}

	public int hashCode() {
		// For example, a selected item hashes to contactHash*31 + 1231 and an unselected one to
		// contactHash*31 + 1237, which are the Boolean hash codes.
		int contactHash = this.contactItem.hashCode() * 31;
		return Boolean.hashCode(this.selected) + contactHash;
	}

	@Override 
	public String toString() {
		return "EmergencySuggestedContactItem(contactItem=" + this.contactItem + ", selected=" + this.selected + ")";
	}
}
