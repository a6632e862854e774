/*
 * Runs, per type, one of three jobs once the target view has been laid out, then removes itself.
 * Type 0 sets a bottom sheet's peek height and type 1 attaches a swipe behavior to a snackbar. Any
 * other type passes a status bar style on once the target is mostly visible. disposable holds the
 * object each job casts and uses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.evvitia.roboform.snackbar.CustomSnackbar;

public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int type;
    public final View target;
    public final Object disposable;

    public GlobalLayoutAction(int type, View target, Object disposable) {
        this.type = type;
        this.target = target;
        this.disposable = disposable;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type){
            case 0:
                // Removing first stops this from running on later layout passes. The measured
                // height read next is only known after a layout.
                target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int layoutHeight = target.getMeasuredHeight();
                BottomSheetBehavior<?> disposable1 = (BottomSheetBehavior<?>) this.disposable;
                disposable1.setPeekHeight(layoutHeight);
                break;
            case 1:
                final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) this.target;
                ViewGroup.LayoutParams lp = snackbarLayout.getLayoutParams();
                // Behaviors exist only on CoordinatorLayout params. Under another parent nothing
                // changes, but the listener is still removed.
                if (lp instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams) lp).setBehavior(((CustomSnackbar) this.disposable).new SwipeBehavior());
                    snackbarLayout.setLayoutParams(lp);
                }
                snackbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                // Until the target is mostly visible the listener stays and retries on each
                // layout. The isAlive check matters because a dead ViewTreeObserver throws on
                // removal.
                if (ViewVisibilityUtils.isMostlyVisible(this.target) && this.target.getViewTreeObserver().isAlive()) {
                    this.target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dev.tornelor.common.misc.a.b((StatusBarStyle) this.disposable);
                }
                break;
        }
    }
}
