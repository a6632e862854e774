/*
 * Converts a platform Icon into an IconCompat by switching on the icon's type. Resource icons go
 * through IconCompat.createWithResource. URI and adaptive-bitmap URI icons get a new IconCompat of
 * the matching type that holds the URI as a string. Every other type is wrapped in an unknown-type
 * IconCompat that holds the platform Icon itself.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public abstract class IconConverter {
    /**
     * Converts a platform {@link Icon} to an {@link IconCompat}.
     *
     * @param icon A platform {@code Icon} instance to be converted.
     * @return An {@code IconCompat} instance.
     */
    public static IconCompat fromIcon(Icon icon) {
        // A null icon fails here with NullPointerException, before getType is reached.
        Objects.requireNonNull(icon);
        switch (icon.getType()) {
            case Icon.TYPE_RESOURCE:
                // No Resources object is passed; the package name and resource id both come from
                // the icon.
                return IconCompat.createWithResource(null, icon.getResPackage(), icon.getResId());
            case Icon.TYPE_URI: {
                Uri uri = icon.getUri();
                String uriString = uri.toString();
                IconCompat iconCompat = new IconCompat(IconCompat.TYPE_URI);
                iconCompat.mObj1 = uriString;
                return iconCompat;
            }
            case Icon.TYPE_URI_ADAPTIVE_BITMAP: {
                Uri uri = icon.getUri();
                String uriString = uri.toString();
                IconCompat iconCompat = new IconCompat(IconCompat.TYPE_URI_ADAPTIVE_BITMAP);
                iconCompat.mObj1 = uriString;
                return iconCompat;
            }
            default:
                // Types not listed above, bitmaps among them, keep a reference to the original
                // Icon in mObj1 instead of converting its contents.
                IconCompat iconCompat = new IconCompat(IconCompat.TYPE_UNKNOWN);

                iconCompat.mObj1 = icon;
                return iconCompat;
        }
    }
}
