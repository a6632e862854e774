/*
 * Forwards tooltip text to View.setTooltipText, a platform call available from API level 26.
 */
package unnamed;

import android.view.View;

public abstract class bg7 {
    public static void setTooltip(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
