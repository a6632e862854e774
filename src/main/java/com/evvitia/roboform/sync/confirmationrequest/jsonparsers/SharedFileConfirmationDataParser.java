/*
 * Builds SharedConfirmationDataItem objects marked SHARED_FILE from the "files" array of a JSON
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

public class SharedFileConfirmationDataParser extends ConfirmationDataJsonParser<SharedConfirmationDataItem> {
    @Override
    public List<SharedConfirmationDataItem> parse(JSONObject json) throws JSONException {
        List<SharedConfirmationDataItem> result = new ArrayList<>();

        JSONArray fil = json.getJSONArray("files");

        for (int i = 0; i < fil.length(); i++) {
            result.add(parseItem(fil.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Unlike the getValue-based parsers, this one requires every key. A missing "id", "name",
     * "grantor" or "grantorEmail" throws JSONException and aborts the whole parse. The id goes to
     * title, name to path, grantor to name and grantorEmail to customName.
     */
    public SharedConfirmationDataItem parseItem(JSONObject fil) throws JSONException {
        SharedConfirmationDataItem confirmItem = new SharedConfirmationDataItem();

        confirmItem.title = fil.getString("id");
        confirmItem.path = fil.getString("name");
        confirmItem.name = fil.getString("grantor");
        confirmItem.customName = fil.getString("grantorEmail");
        confirmItem.shareType = ConfirmSharedItem.ShareType.SHARED_FILE;
        return confirmItem;
    }
}
