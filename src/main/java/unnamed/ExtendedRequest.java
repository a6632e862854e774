/*
 * Adds no behavior of its own and passes every constructor argument unchanged to BaseRequest2.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public class ExtendedRequest extends BaseRequest2 {

    public ExtendedRequest(String baseId, Bundle options, Bundle extras, boolean merge, boolean mine,
                           Set requestedIds, int fieldLimit) {
        super(baseId, options, extras, merge, mine, requestedIds, fieldLimit);
    }
}
