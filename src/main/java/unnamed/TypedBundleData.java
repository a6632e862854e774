/*
 * Request whose action must be non-empty. The check runs after the base constructor, and a null
 * action throws NullPointerException at length().
 */
package unnamed;

import android.os.Bundle;

public final class TypedBundleData extends BaseRequest {
    public TypedBundleData(String action, Bundle bundle, RequestCallback requestCallback) {
        super(action, bundle, requestCallback);
        if ((action.length() <= 0 ? 0 : 1) == 0) {
            ThrowHelpers2.throwIllegalArgument("type should not be empty");
            throw null;
        }
    }
}
