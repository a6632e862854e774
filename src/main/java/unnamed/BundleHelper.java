package unnamed;

import android.os.Bundle;

public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * The long stored under key; 0 when the bundle is null or holds no such long (Bundle's own default).
     */
    public static long getLong(Bundle bundle, String key) {
        return bundle != null ? bundle.getLong(key) : 0L;
    }

    /**
     * The parcelable stored under key, or null when the bundle is null or holds none.
     */
    public static android.os.Parcelable getParcelable(Bundle bundle, String key) {
        return bundle != null ? bundle.getParcelable(key) : null;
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
