/*
 * Turns the "company" array of a JSON response into CompanyConfirmationDataItem objects, one per
 * element, in array order.
 */
package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyConfirmationDataParser extends ConfirmationDataJsonParser<CompanyConfirmationDataItem> {
	@Override
	public List<CompanyConfirmationDataItem> parse(JSONObject json) throws JSONException {
		List<CompanyConfirmationDataItem> result = new ArrayList<>();

		// A missing "company" key or a non-object element throws JSONException, so the parse fails
		// as a whole.
		JSONArray array = json.getJSONArray("company");

		for (int i = 0; i < array.length(); i++) {
			result.add(parseItem(array.getJSONObject(i)));

		}
		return result;
	}

	public CompanyConfirmationDataItem parseItem(JSONObject node) throws JSONException {
		CompanyConfirmationDataItem item = new CompanyConfirmationDataItem();

		// Each field goes through getValue, so a missing or wrongly typed key yields its default.
		// For example, a "status" sent as the string "2" becomes 0, and an "isAdmin" sent as text
		// becomes false.
		item.companyId = getValue(node, "companyId", "");
		item.admin = getValue(node, "isAdmin", false);
		item.name = getValue(node, "name", "");
		item.status = getValue(node, "status", 0);
		item.url = getValue(node, "url", "");
		item.policies = getValue(node, "policies", "");

		return item;
	}
}
