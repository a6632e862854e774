package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfirmationDataJsonParser<T> {
	public abstract List<T> parse(JSONObject json) throws JSONException;

	/**
	 * Returns def when the key is absent or the lookup throws. Otherwise it returns the stored
	 * JSON value as is.
	 */
	protected <T> T getValue(JSONObject node, String key, T def) {
		try {
			if (!node.has(key)) {
				return def;
			}
			return (T) node.get(key);
		} catch (JSONException | ClassCastException e) {
			return def;
		}
	}
}
