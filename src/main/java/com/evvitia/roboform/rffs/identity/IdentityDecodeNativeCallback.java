/*
 * Receives an identity's contents as they are decoded: its general info, its groups with their
 * instances, summaries and fields, and a custom group with its fields, one call per item.
 */
package com.evvitia.roboform.rffs.identity;

import com.evvitia.roboform.rffs.identity.model.IdentityField;

public interface IdentityDecodeNativeCallback {
	void addInfo(String country, boolean encrypted, boolean executeOnly, boolean decrypted, int state);

	void addGroup(String groupName, String localizedName);

	void addInstance(String groupName, String instanceName, String instanceDisplayName, boolean current);

	void addInstanceSummary(String groupName, String instanceName, String summary);

	void addField(IdentityField field);

	void addCustomGroup(String groupName, String localizedName);

	void addCustomField(IdentityField field);
}
