package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfirmationDataJsonParser<T> {
	public abstract List<T> parse(JSONObject json) throws JSONException;

	/**
	 * Returns def when the key is absent, the lookup throws, or the stored value is not of def's
	 * type. Otherwise it returns the stored JSON value as is.
	 */
	protected <T> T getValue(JSONObject node, String key, T def) {
		try {
			if (!node.has(key)) {
				return def;
			}
			Object value = node.get(key);
			if (def != null && !def.getClass().isInstance(value)) {
				return def;
			}
			return (T) value;
		} catch (JSONException | ClassCastException e) {
			return def;
		}
	}
}
