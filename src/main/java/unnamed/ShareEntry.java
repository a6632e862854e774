/*
 * Mutable record for one share recipient. String fields start empty and the share type starts as
 * SHARED_ACCOUNT; toString joins name, email and target with " -- ".
 */
package unnamed;

import com.evvitia.roboform.listableitems.ConfirmSharedItem.ShareType;

public final class ShareEntry {
	public String name = "";
	public String email = "";
	public String target = "";
	public String note = "";
	public ShareType shareType = ShareType.SHARED_ACCOUNT;
	public boolean readOnly;
	public boolean shared;

	@Override
	public final String toString() {
		return name + " -- " + email + " -- " + target + " \n";
	}
}
