/*
 * Allow-list check for JSON requests: a request passes only when request.function names one of the
 * listed functions.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Set;

import kotlin.Result;

import org.json.JSONObject;

public abstract class JsonFunctionFilter {

    /**
     * Names are matched exactly, so case matters: "GetProfiles" is rejected.
     */
    public static final Set FUNCTION_NAMES = ArraysKt.toSet(new String[]{
            "getdataitem2",
            "gettotpitemswithdata",
            "getglobalstatus",
            "getprofiles",
            "getprofileinfo",
            "getroboformaccountinfo2",
            "getroboformaccountinfo",
            "findinpathnames",
            "getmatchingpasscards"
    });

    public static boolean isAllowedFunction(String jsonParams) {
        String functionName = "";
        Object obj = null;
        // Unparsable JSON, a missing request object and a missing function all end as an empty
        // name. That name is not in the set, so the request is rejected.
        try {
            JSONObject json = new JSONObject(jsonParams);
            JSONObject jSONObject = json.optJSONObject("request");
            if (jSONObject != null) {
                obj = jSONObject.optString("function");
            }
            if (obj == null) {
                obj = "";
            }
        } catch (Throwable th){
            obj = new Result.Failure(th);
        }
        if (!(obj instanceof Result.Failure)) {
            functionName = (String) obj;
        }
        return FUNCTION_NAMES.contains(functionName);
    }
}
