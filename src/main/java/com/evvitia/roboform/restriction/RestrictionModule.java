/*
 * Builds a new RestrictionManager from the given context and license each time the provider method
 * is called.
 */
package com.evvitia.roboform.restriction;

import android.content.Context;

import com.evvitia.roboform.license.License;

public class RestrictionModule {
	RestrictionManager provideRestrictionManager(Context context,
	                                             License license) {
		return new RestrictionManager(context, license);
	}
}
