/*
 * Handles a save-TOTP request that arrives as a JSON array. It parses TOTP data and a URL list out
 * of string slots 3 and 4 with Gson and asks the web page view model to show a save dialog. It
 * answers with a JSON object whose positive_result says whether a view model was set.
 * webPageViewModel is a mutable field that must be assigned before the call for the dialog to
 * appear.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.jscore.models.TotpSaveData;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TotpJsBridge {
    public final JSRoboFormEngine engine;

    public WebPageViewModel webPageViewModel;

    public TotpJsBridge(JSRoboFormEngine engine) {
        this.engine = engine;
    }

    public final JSONObject saveTotpData(JSONArray params, long createdAt) {
        try {
            String string = params.getString(3);
            String string2 = params.getString(4);
            // Slot 3 holds TOTP data as a JSON string and slot 4 holds a JSON array of URLs; a
            // missing slot or malformed JSON throws.
            TotpSaveData totpData = (TotpSaveData) new com.google.gson.Gson().fromJson(string, TotpSaveData.class);
            String[] urlList = (String[]) new com.google.gson.Gson().fromJson(string2, String[].class);
            JSONObject json = new JSONObject();
            WebPageViewModel webPageViewModel = this.webPageViewModel;
            if (webPageViewModel != null) {
                webPageViewModel.showSaveTotpDialog(totpData, ArraysKt.toList(urlList),
                        new SaveTotpCallback(this, createdAt, 0));
                json.put("positive_result", true);
                return json;
            } else {
                json.put("positive_result", false);
                return json;
            }
        } catch (Throwable throwable) {
            // Any failure, including a checked JSONException, propagates unchanged and is not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is.
        throw (T) thrown;
    }
}
