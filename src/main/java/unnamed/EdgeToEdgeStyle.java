/*
 * Applies an edge-to-edge window style. Unless the window is a floating wrap-content one, it makes
 * both system bars transparent and adds a scrim view. It then sets the icon appearance of the
 * status and navigation bars through a controller chosen by the API level. The flags z and z2 turn
 * off light icons for the status bar and the navigation bar respectively.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class EdgeToEdgeStyle extends EdgeToEdgeBase {
    @Override // unnamed.EdgeToEdgeBase
    public void applyStyle(IntPair statusBarStyle, IntPair navigationBarStyle, Window window, View view, boolean z, boolean z2) {
        WindowStyles.setLightStatusBars(window, false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int i = attributes.flags;
        int i2 = attributes.width;
        // Transparent bars and the scrim are skipped only when flag bit 0x100 is clear and both
        // width and height are WRAP_CONTENT (-2), as in a dialog-sized window.
        if (!((i & 0x100) == 0 && i2 == -2 && attributes.height == -2)) {
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            Context context = view.getContext();
            SystemBarSpec[] systemBarSpecArr = new SystemBarSpec[4];
            // Builds one scrim spec for each side code in the list 2, 1, 4, 8, and each spec takes
            // 0 as its second value.
            for (int i3 = 0; i3 < 4; i3++) {
                systemBarSpecArr[i3] = new SystemBarSpec(new int[]{2, 1, 4, 8}[i3], 0);
            }
            ((ViewGroup) view).addView(new ScrimView(context, CollectionsKt.listOf(systemBarSpecArr)));
        }
        DecorCompat.configure(window);
        ViewInsetsHelper viewInsetsHelper = new ViewInsetsHelper(view);
        // API 35 and up, API 30 to 34, and API levels below 30 each get their own controller type,
        // and all three share the same light-bar setters.
        int i4 = Build.VERSION.SDK_INT;
        InsetsAppearanceController controller;
        if (i4 >= 35) {
            controller = new WindowAppearanceController(window, viewInsetsHelper);
        } else if (i4 >= 30) {
            controller = new InsetsControllerApi30(window, viewInsetsHelper);
        } else {
            controller = new InsetsControllerBase(window, viewInsetsHelper);
        }
        // Passing z as true leaves the status bar without light icons, and z2 does the same for
        // the navigation bar.
        controller.setLightStatusBars(!z);
        controller.setLightNavigationBars(!z2);
    }
}
