package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Puts the regular or the bold face back on a text field whose input type became a password type
 * (TextView switches password types to monospace); RFEditText keeps the field's own boldness.
 */
public final class FontStyler {
    private FontStyler() {
    }

    public static void applyBold(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void applyNormal(TextView view) {
        view.setTypeface(Typeface.DEFAULT);
    }
}
