package unnamed;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvitia.roboform.StarterActivity;

public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final int variant;
    public final KeyEvent.Callback callback;

    private final void ignoreChildChange(View view, View view2) {
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View child) {
        int i = this.variant;
        KeyEvent.Callback callback = this.callback;
        switch (i) {
            case 0:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = ((CoordinatorLayout) callback).A0;
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewAdded(view, child);
                }
                break;
            default:
                if (child instanceof SplashScreenView) {
                    SplashScreenView splashScreenView = (SplashScreenView) child;
                    splashScreenView.getClass();
                    WindowInsets windowInsetsBuild = PlatformCompat.createWindowInsetsBuilder().build();
                    Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    if (windowInsetsBuild == splashScreenView.getRootView().computeSystemWindowInsets(windowInsetsBuild, rect)) {
                        rect.isEmpty();
                    }
                    View decorView = ((StarterActivity) callback).getWindow().getDecorView();
                    ((ViewGroup) decorView).setOnHierarchyChangeListener(null);
                    break;
                }
                break;
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
        int i = this.variant;
        KeyEvent.Callback callback = this.callback;
        switch (i) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) callback;
                coordinatorLayout.q(2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.A0;
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(view, view2);
                }
                break;
        }
    }

    public HierarchyChangeListener(SplashScreenHandler splashScreenHandler, StarterActivity starterActivity) {
        this.variant = 1;
        this.callback = starterActivity;
    }

    public HierarchyChangeListener(CoordinatorLayout coordinatorLayout) {
        this.variant = 0;
        this.callback = coordinatorLayout;
    }
}
