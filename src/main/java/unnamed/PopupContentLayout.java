/*
 * Content frame that gives its owning WindowDelegate the first chance at key events, closes the
 * delegate's panel on a touch down outside its bounds, and loads background resources through
 * ThemeDrawableLoader.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class PopupContentLayout extends ContentFrameLayout {
    public final WindowDelegate owner;

    public PopupContentLayout(WindowDelegate delegate, ThemeOverlayContext themeOverlayContext) {
        this.owner = delegate;
        super(themeOverlayContext);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // Resource IDs are resolved against this view's own context before being set as the
        // background.
        Drawable drawable = ThemeDrawableLoader.getDrawable(this.getContext(), resId);
        this.setBackgroundDrawable(drawable);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = this.owner.dispatchKeyEvent(keyEvent);
        // Only events the owner does not handle reach the default dispatch.
        if (!handled) {
            handled = super.dispatchKeyEvent(keyEvent);
        }
        return handled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the start of a gesture is checked.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch outside the content bounds closes the panel.
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                WindowDelegate delegate = this.owner;
                delegate.closePanel(delegate.getPanelState(0), true);
                // Returning true intercepts the gesture, so children never receive it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
