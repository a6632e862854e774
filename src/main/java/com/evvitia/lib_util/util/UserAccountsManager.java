/*
 * Collects the names of all device accounts that look like email addresses, with repeats removed.
 */
package com.evvitia.lib_util.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserAccountsManager {
	public static List<String> getAccounts2(Context context) {
		List<String> accounts = new ArrayList<String>();
		AccountManager manager = AccountManager.get(context);
		Account[] accs = manager.getAccounts();
		for (Account ac : accs) {
			// Null names are skipped before matching, and EMAIL_ADDRESS must match the whole name.
			if (ac.name != null && Patterns.EMAIL_ADDRESS.matcher(ac.name).matches())
				accounts.add(ac.name);
		}
		// remove duplicates
		Set<String> emailSet = new HashSet<String>();
		// Passing through a HashSet drops repeats, but the returned order is then unspecified and
		// need not follow account order.
		emailSet.addAll(accounts);
		accounts.clear();
		accounts.addAll(emailSet);
		return accounts;
	}
}
