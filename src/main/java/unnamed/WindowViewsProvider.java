/*
 * Singleton wrapper over WindowInspector.getGlobalWindowViews, the Android call listing the
 * process's global window views.
 */
package unnamed;

import android.view.View;
import android.view.inspector.WindowInspector;

import java.util.List;

public final class WindowViewsProvider {
    public static final WindowViewsProvider INSTANCE;

    public final List<View> getGlobalWindowViews() {
        List<View> views = WindowInspector.getGlobalWindowViews();

        // getClass() throws NullPointerException if the platform returns null, rather than passing
        // null on to callers.
        views.getClass();
        return views;
    }

    static {
        WindowViewsProvider instance = new WindowViewsProvider();
        INSTANCE = instance;
    }
}
