package unnamed;

import android.os.Bundle;

public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * Describes a bundle as "{key=value, ...}"; a null bundle gives "null".
     */
    public static String describe(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
