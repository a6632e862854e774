package unnamed;

import android.widget.TextView;

/**
 * Set-up of a text line that shows a one-time code (TotpLoginAdapter's code line): the code stays
 * on one line, in fixed-width figures, so it does not shift when it changes.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void configure(TextView textView) {
        textView.setSingleLine(true);
        textView.setFontFeatureSettings("tnum");
    }
}
