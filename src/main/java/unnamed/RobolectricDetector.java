/*
 * Sets one static listener at class load: an EmptyEventListener when the build fingerprint,
 * lowercased, equals "robolectric", and null otherwise.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricDetector {
    public static final EmptyEventListener RobolectricDetector;

    static {
        String str = Build.FINGERPRINT;
        EmptyEventListener listener;
        if (str != null) {
            // Locale.ROOT keeps the lowercase conversion independent of the device language.
            String lowerCase = str.toLowerCase(Locale.ROOT);
            if (lowerCase.equals("robolectric")) {
                listener = new EmptyEventListener();
            } else {
                listener = null;
            }
        } else {
            listener = null;
        }
        RobolectricDetector = listener;
    }
}
