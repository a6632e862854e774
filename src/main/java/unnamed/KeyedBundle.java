/*
 * Abstract base holding a required string key and a Bundle. The getClass calls make a null key or
 * bundle throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;

public abstract class KeyedBundle {
    public final Bundle extras;
    public final String key;

    public KeyedBundle(Bundle bundle, String str) {
        str.getClass();
        bundle.getClass();
        this.key = str;
        this.extras = bundle;
    }
}
