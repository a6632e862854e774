/*
 * Singleton that returns the accessibility delegate set on a view; the getClass call makes a null
 * view fail at once.
 */
package unnamed;

import android.view.View;

public final class AccessibilityDelegateProvider {
    public static final AccessibilityDelegateProvider INSTANCE = new AccessibilityDelegateProvider();

    public final View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        view.getClass();
        return view.getAccessibilityDelegate();
    }
}
