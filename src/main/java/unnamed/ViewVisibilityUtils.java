/*
 * Reports whether a view is visible on screen over its whole area, and lazily resolves one
 * reflected field of WindowManager.LayoutParams.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ViewVisibilityUtils {
    public static final kotlin.Lazy<Field> lazyCache;
    public static final ConcurrentHashMap pendingCache;
    public static final ConcurrentHashMap resultCache;
    public static final ConcurrentHashMap flagCache;

    static {
        // The lookup runs on the first read of the lazy value; any failure, including a missing
        // field, leaves the value null instead of throwing.
        lazyCache = kotlin.LazyKt.lazy(() -> {
            try {
                Field field = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                return field;
            } catch (Throwable e) {
                return null;
            }
        });
        pendingCache = new ConcurrentHashMap();
        resultCache = new ConcurrentHashMap();
        flagCache = new ConcurrentHashMap();
    }

    public static final boolean isMostlyVisible(View view) {
        boolean z = false;
        if (view.getVisibility() == 0) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                // Areas are computed as long, so a large width times height does not overflow int.
                long height = (long) rect.height() * rect.width();
                long height2 = (long) view.getHeight() * view.getWidth();
                // The 100 on both sides cancels, so the visible area must reach the full area. For
                // example, a 100 by 200 view showing only 100 by 150 compares 15000 against 20000
                // and returns false. A view of zero size always returns false.
                if (height2 > 0 && height * 100 >= 100 * height2) {
                    z = true;
                }
            }
        }
        return z;
    }
}
