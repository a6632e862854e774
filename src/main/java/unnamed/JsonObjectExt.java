/*
 * Adds nothing to JSONObject; with no declared constructor it has only the implicit no-argument
 * one, which creates an empty object.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonObjectExt extends JSONObject {}
