/*
 * Keeps the sharing metadata of one item: files granted to others, files received from a grantor,
 * recipients of a shared account, and that account's sender. Lookups read only these lists, with
 * the first received entry standing for the grantor; hasRecipient searches all three sources, and
 * the text methods turn the grantor or sender into localized strings through a Context. The keeper
 * is Serializable, so every element type must be serializable for it to be written out.
 */
package com.evvitia.roboform.sharing.data;

import android.content.Context;

import com.evvitia.roboform.RFlib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.StringIds;
import kotlin.jvm.internal.Intrinsics;

public final class SharedInfoKeeper implements Serializable {
	private ArrayList<GrantedFileInfo> mGrantedList = new ArrayList<GrantedFileInfo>();
	private ArrayList<ReceivedFileInfo> mReceivedList = new ArrayList<ReceivedFileInfo>();
	private ArrayList<SharedAccountRecipientInfo> mSharedAccountsList = new ArrayList<SharedAccountRecipientInfo>();
	private SharedAccountInfo sharedAccount = new SharedAccountInfo();

	@Override
	public final String toString() {
		String output = "mGrantedList:\n ";
		// Entries are appended through their own toString, with no separator between them.
		for (GrantedFileInfo fileInfo : mGrantedList) {
			output += fileInfo;
		}

		output += "\n mReceivedList:\n ";
		for (ReceivedFileInfo fileInfo : mReceivedList) {
			output += fileInfo;
		}

		output += "\n mSharedAccountsList:\n ";
		for (SharedAccountRecipientInfo fileInfo : mSharedAccountsList) {
			output += fileInfo;
		}

		output += "\n sharedAccount: " + sharedAccount + " ";

		return output;
	}

	/**
	 * Checks granted-file recipients, then the grantor of received files, then shared-account
	 * recipients, and returns true on the first match; entries with an empty recipient email are
	 * skipped. Example: a granted entry for a@x with senderEmail a@x returns true before the other
	 * lists are read.
	 */
	public final boolean hasRecipient(String senderEmail) {
		// recipients of files granted by the owner
		if (!mGrantedList.isEmpty()) {
			for (GrantedFileInfo grantedFileInfo : mGrantedList) {
				String recipientEmail = grantedFileInfo.getRecipientEmail();
				if (recipientEmail.length() > 0) {
					boolean result = Intrinsics.areEqual(grantedFileInfo.getRecipientEmail(), senderEmail);
					if (result)
						return true;
				}
			}
		}
		// grantor of received files
		if (!mReceivedList.isEmpty()) {
			// Only the first received entry's grantor is compared, through getGrantorEmail.
			boolean result = Intrinsics.areEqual(getGrantorEmail(), senderEmail);
			if (result)
				return true;
		}

		if (!mSharedAccountsList.isEmpty()) {
			for (SharedAccountRecipientInfo accountRecipientInfo : mSharedAccountsList) {
				String recipientEmail = accountRecipientInfo.getRecipientEmail();
				if (recipientEmail.length() > 0) {
					boolean result = Intrinsics.areEqual(accountRecipientInfo.getRecipientEmail(), senderEmail);
					if (result)
						return true;
				}
			}
		}
		return false;


	}

	// Tells who shared the file, or that the user owns it
	public final String getReceivedSharingText(Context context) {
		if (mReceivedList.size() > 0) {
			// The first received entry supplies both format arguments.
			String shareText = context.getString(StringIds.sharing_who, mReceivedList.get(0).mGrantorName, mReceivedList.get(0).mGrantorEmail);
			return shareText;
		} else {
			String shareText = context.getString(StringIds.sharing_you_are_file_owner);
			return shareText;
		}
	}

	public final String getGrantorEmail() {
		if (mReceivedList.isEmpty()) {
			return "";
		} else {
			return mReceivedList.get(0).mGrantorEmail;
		}
	}

	public final String getSharedAccountDescription(Context context) {
		if (sharedAccount == null) return null;

		// Null is returned only when both fields are non-null and empty; a null field falls
		// through and is replaced by an empty string below.
		if (sharedAccount.mSenderName != null && sharedAccount.mSenderName.length() == 0 &&
				sharedAccount.mSenderEmail != null && sharedAccount.mSenderEmail.length() == 0) {
			return null;
		}

		String email = sharedAccount.mSenderEmail == null ? "" : sharedAccount.mSenderEmail;

		if (RFlib.isOwnerEmail(email)) {
			return context.getString(StringIds.sharing_you_are_folder_owner);
		} else {
			String name = sharedAccount.mSenderName == null ? "" : sharedAccount.mSenderName;
			return context.getString(StringIds.sharing_who, name, email);
		}
	}

	public final String getSenderEmail() {
		if (sharedAccount == null || sharedAccount.mSenderEmail == null) {
			return "";
		} else {
			return sharedAccount.mSenderEmail;
		}
	}

	/**
	 * Returns the live list, so changes made by callers alter this keeper.
	 */
	public final ArrayList getGrantedList() {
		return this.mGrantedList;
	}

	public final SharedAccountInfo getSharedAccount() {
		return this.sharedAccount;
	}

	public final ArrayList getSharedAccountsList() {
		return this.mSharedAccountsList;
	}

	/**
	 * Counts recipients whose isManager is true; an empty list gives 0.
	 */
	public final int getManagerCount() {
		Iterator<SharedAccountRecipientInfo> iterator = this.mSharedAccountsList.iterator();
		int count = 0;

		while (iterator.hasNext()) {
			Object element = iterator.next();
			if (((SharedAccountRecipientInfo) element).isManager()) {
				++count;
			}
		}

		return count;
	}
}
