/*
 * Holds one parsed company entry in public fields. The status is stored as an enum ordinal, which
 * getStatus and setStatus convert, and toString renders every field for debug logging.
 */
package com.evvitia.roboform.sync.confirmationrequest.data;

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;

public class CompanyConfirmationDataItem {
	public String companyId;
	public boolean admin;
	public String name;
	public int status;
	public String url;
	public String policies;

	private RecyclerViewItemState itemState = RecyclerViewItemState.READY;

	public String toString() {
		String data2Render = String.format("id: %s \n admin: %s \n name: %s \n status: %s \n url: %s \n policies %s",
				companyId, String.valueOf(admin), name, String.valueOf(status), url, policies);
		return data2Render;
	}

	/**
	 * Finds the CompanyStatus constant whose ordinal equals the stored int. A value with no match,
	 * such as 99 or -1, falls back to INVITED.
	 */
	public CompanyStatus getStatus() {
		CompanyStatus[] values = CompanyStatus.values();
		for (CompanyStatus status : values) {
			if (status.ordinal() == this.status) {
				return status;
			}
		}
		return CompanyStatus.INVITED;
	}

	public void setStatus(CompanyStatus status) {
		this.status = status.ordinal();
	}
}
