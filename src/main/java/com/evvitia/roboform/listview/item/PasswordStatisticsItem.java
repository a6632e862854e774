/*
 * Password entry item that shows strength figures, checks a password against its confirmation, and
 * expands or collapses its view on focus. attachContext must come before validation, which reads
 * strings and limits from the context. createView must come before onFocus or onBlur, because it
 * stores the view as the controller they call. The error text is kept here: refreshError stores
 * the current validation result, onBlur clears it, and each createView shows whatever is stored.
 */
package com.evvitia.roboform.listview.item;

import android.content.Context;
import android.view.View;

import com.evvitia.lib_util.LogUtils;
import com.evvitia.roboform.R;
import com.evvitia.roboform.views.items.PasswordStatisticsView;
import com.evvitia.roboform.recryptdata.DecryptableItem;
import com.evvitia.roboform.uielements.ExpandableController;

public class PasswordStatisticsItem implements DecryptableItem {
	
	private ExpandableController controller;
	
	public int percent;
	public int value;
	public String password;
	
	private String confirmPassword = "";
	private boolean focused = false;
	private String error = null;
	private Context context;
	
	@Override
	public void attachContext(Context context){
		this.context = context;
	}
	
	@Override
	public View createView(Context context, View convertView) {
		LogUtils.debug("Decrypter_debug", "getView");
		
		PasswordStatisticsView passwordView;
		// A view is reused only if its class is exactly PasswordStatisticsView.
		if (convertView == null || !convertView.getClass().equals(PasswordStatisticsView.class))
			passwordView = new PasswordStatisticsView(context);
		else
			passwordView = (PasswordStatisticsView) convertView;
		
		passwordView.setPassword(password);
		passwordView.setError(error);
		passwordView.setItem(this);
		// percent and value are turned into strings and put into the resource format string in
		// that order.
		passwordView.setPasswordStatistics(buildStatisticsText(context));
		passwordView.setExpanded(focused);
		
		controller = passwordView;
		return passwordView;
	}
	
	private String buildStatisticsText(Context context){
		return String.format(
				context.getResources().getString(R.string.password_statistics_title), 
				""+percent, ""+value);
	}
	
	public void setConfirmPassword(String confirm) {
		confirmPassword = confirm;
	}
	
	
	/**
	 * Returns the password if it passes validation, otherwise null.
	 */
	@Override
	public String getValidPassword() {
		// Validates afresh without storing the error, so the shown error changes only through
		// refreshError or onBlur.
		return validatePassword() == null ? password : null;
	}
	
	private String validatePassword() {
		String error = null;
		// Checks run in order: empty confirmation, then mismatch, then length. Example: password
		// "abc" with confirmation "abd" fails on mismatch. The length test reads the confirmation,
		// which equals the password by then. password must be non-null once the confirmation is
		// non-empty.
		if (confirmPassword.equals("")) error = context.getString(R.string.empty_password_error);
		else if (!password.equals(confirmPassword)) error = context.getString(R.string.confirm_passwords_error);
		else if (confirmPassword.length() > context.getResources().getInteger(R.integer.max_password_length))
			error = context.getString(R.string.max_length_password_error);
		return error;
	}
	
	@Override
	public void onFocus() {
		focused = true;
		controller.expand();
	}

	@Override
	public void onBlur() {
		focused = false;
		// Clearing the error after collapsing means the next bind shows no message until
		// refreshError runs again.
		controller.collapse();
		error = null;
	}

	@Override
	public void refreshError() {
		error = validatePassword();
	}
}
