/*
 * Builds SharedConfirmationDataItem objects marked SHARED_ACCOUNT from the "accs" array of a JSON
 * response, one per element.
 */
package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import com.evvitia.roboform.listableitems.ConfirmSharedItem;
import com.evvitia.roboform.sharing.data.SharedConfirmationDataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedFolderConfirmationDataParser extends ConfirmationDataJsonParser<SharedConfirmationDataItem> {
    @Override
    public List<SharedConfirmationDataItem> parse(JSONObject json) throws JSONException {
        List<SharedConfirmationDataItem> result = new ArrayList<>();

        JSONArray arr = json.getJSONArray("accs");

        for (int i = 0; i < arr.length(); i++) {
            result.add(parseItem(arr.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Every key is required here. A missing "accountId", "name", "sender" or "senderEmail" throws
     * JSONException, so one bad entry fails the whole list. The accountId goes to title, name to
     * path, sender to name and senderEmail to customName.
     */
    public SharedConfirmationDataItem parseItem(JSONObject item) throws JSONException {
        SharedConfirmationDataItem confirmItem = new SharedConfirmationDataItem();

        confirmItem.title = item.getString("accountId");
        confirmItem.path = item.getString("name");
        confirmItem.name = item.getString("sender");
        confirmItem.customName = item.getString("senderEmail");
        confirmItem.shareType = ConfirmSharedItem.ShareType.SHARED_ACCOUNT;
        return confirmItem;
    }
}
