/*
 * Converts the "ea" array of a JSON response into EmergencyDataItem objects, one per element,
 * reading each field leniently through getValue.
 */
package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import com.evvitia.roboform.emergency.data.EmergencyDataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyConfirmationDataParser extends ConfirmationDataJsonParser<EmergencyDataItem> {
    @Override
    public List<EmergencyDataItem> parse(JSONObject json) throws JSONException {
        List<EmergencyDataItem> result = new ArrayList<>();

        // The array itself is required: a missing "ea" key or a non-object element throws
        // JSONException out of parse.
        JSONArray jsonArray = json.getJSONArray("ea");
        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(parseItem(jsonArray.getJSONObject(i)));
        }
        return result;
    }

    public EmergencyDataItem parseItem(JSONObject json) throws JSONException {
        EmergencyDataItem item = new EmergencyDataItem();

        item.accountId = getValue(json, "accountId", "");
        item.email = getValue(json, "email", "");
        item.name = getValue(json, "name", "");
        // Time and status fields use an int default, so a value is kept only if the JSON parser
        // holds it as an Integer. A fractional number such as 1.5 is not an Integer and gives 0,
        // and a missing key also gives 0.
        item.createdTime = getValue(json, "createdTime", 0);
        item.timeoutSeconds = getValue(json, "timeoutSecs", 0);
        item.note = getValue(json, "note", "");
        item.status = getValue(json, "status", 0);
        item.statusChangedTime = getValue(json, "statusChangedTime", 0);
        item.accessStatus = getValue(json, "accessStatus", 0);
        item.accessRequestedTime = getValue(json, "accessRequestedTime", 0);

        return item;
    }
}
