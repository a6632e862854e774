/*
 * Contract for objects that can render themselves as a JSONObject, allowed to fail with
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject json() throws JSONException;
}
