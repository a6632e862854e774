/*
 * Shows a draggable floating button as an overlay window and toggles a linked overlay view on
 * click. Touch events move the button once the finger has travelled a small threshold, and while
 * dragging, drop views are shown and the button snaps onto the drop target when over it. Releasing
 * over that target notifies the dismiss listener and hides the button. Expanding first moves the
 * button to a corner and then shows the linked view, while collapsing hides it and animates the
 * button back to its last dragged position. State is MOVE while dragging or animating, and clicks
 * are ignored in that state.
 */
package com.evvitia.roboform.rf_access.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;

public class RFButtonExternalView extends ExternalView implements View.OnTouchListener {
    public static final String logTag = RFButtonExternalView.class.getName();
    /**
     * Computed once when the class loads, from the application context, so it does not follow
     * later density changes.
     */
    private static final int moveThreshold = MetricsConverter.dpToPixels(App.getContext(), 4F);

    private Rect savedRect;
    private AccessibilityButtonDismissListener dismissListener;
    private int buttonSize;
    private int expandedSize;
    private boolean touched = false;
    private ExternalView linkedView;
    private State state = State.COLLAPSE;
    /**
     * Tracks the finger and window positions together, so the window moves by exactly the finger's
     * delta.
     */
    private MotionPosition motion;
    /**
     * Last resting position of the window. collapse() returns the button here, and every drag
     * updates it.
     */
    private Point position;

    public RFButtonExternalView(Context context, Bundle savedData) {
        super(context, savedData);
    }

    public RFButtonExternalView(Context context) {
        super(context);
    }

    @Override
    protected void onInit(Bundle bundle) {
        if (bundle != null) {
            savedRect = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.rf_access.view.bundle_rect", new Rect());
        }
        buttonSize = MetricsConverter.dpToPixels(getContext(), 56);
        // The window is laid out at this larger size while getSize reports buttonSize.
        expandedSize = MetricsConverter.dpToPixels(getContext(), 72);
        motion = new MotionPosition();
    }

    @Override
    public ValueAnimator createHideAnimation() {
        // Animates the FAB's width and height from 0 up to buttonSize over 500 ms, slowing toward
        // the end.
        ValueAnimator anim = ValueAnimator.ofInt(0, buttonSize);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            FloatingActionButton btn = getView().findViewById(R.id.fab);
            ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
            layoutParams.height = val;
            layoutParams.width = val;
            btn.setLayoutParams(layoutParams);
            btn.requestLayout();
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500L);
        return anim;
    }

    @Override
    public String getTag() {
        return "com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag";
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.v_external_rf_button, null);

        int x = 0;
        int y;
        // With a saved rect, x is its right edge and y its vertical center minus half the status
        // bar height. For top 100, bottom 300 and status bar 80, y = 200 - 40 = 160.
        if (savedRect != null) {
            x = savedRect.right;
            y = (savedRect.bottom + savedRect.top) / 2 - getManager().getStatusBarHeight() / 2;
        } else {
            touched = true;
            Point outpoint = new Point();
            getManager().getDisplaySize(outpoint);
            // A negative offset measured from the display height. For height 2000, status bar 80
            // and buttonSize 168, y = (-2000 + 80) / 2 + 168 = -792.
            y = (- outpoint.y + getManager().getStatusBarHeight()) / 2 + buttonSize;
        }
        position = new Point(x, y);
        setLayoutParams(createParamsWithFlags(expandedSize, expandedSize, x, y, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));


        content.setOnClickListener(view -> {
            Tracer.logVerbose(logTag, "onClick");
            // A drag or a move animation leaves the state at MOVE, so the click that ends such a
            // gesture does nothing.
            if (getState() == State.MOVE) {
                return;
            }
            touched = true;
            if (getState() == State.EXPAND) {
                collapse();
            } else {
                expand(null);
            }
        });
        return content;
    }


    private void moveToCorner(OnResultListener<Void> listener) {
        Point outpoint = new Point();
        getManager().getDisplaySize(outpoint);
        // Same formula as the initial placement in createContentView, but offset by the width from
        // getLayoutParams2 instead of buttonSize.
        Point callPosition = new Point(0, (- outpoint.y + getManager().getStatusBarHeight()) / 2 + getLayoutParams2().width);
        getManager().moveView(this, callPosition.x, callPosition.y, listener);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void addChild(ExternalView view) {
        linkedView = view;
    }

    public void setDismissListener(AccessibilityButtonDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public Point getSize() {
        return new Point(buttonSize, buttonSize);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Tracer.logVerbose(logTag, "onTouch " + getState().toString());
        touched = true;
        // While expanded, touches are not consumed, so the click listener can collapse the button.
        if (getState() == State.EXPAND) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:{
                Point touchPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                motion.setPositions(touchPoint, getPosition());

                Tracer.logVerbose(logTag, "touch position " + touchPoint.toString());
                Tracer.logVerbose(logTag, "window position " + getPosition().toString());

                // A press that arrives while the state is still MOVE, for example after a drag,
                // resets it to COLLAPSE. It is then left unconsumed so the press can proceed as a
                // click.
                if (getState() == State.MOVE) {
                    setState(State.COLLAPSE);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Release checks the window position, which equals the target's center if it
                // snapped there, against the drop target. The drop views are removed whether or
                // not the button was dismissed.
                ExternalView view2 = getManager().findViewByTag("com.evvitia.roboform.rf_access.view.drop_external_view_tag");

                if (view2 != null && ((DropExternalView) view2).isTouchInside(getPosition())) {
                    if (dismissListener != null) { dismissListener.onDismiss(); }
                    hide();
                }
                removeDropViews();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Point touchPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                // Distance from the last recorded touch point. Before dragging starts, that point
                // is the ACTION_DOWN point.
                int mDistance = manhattanDistance(motion.touchPoint, touchPoint);


                if (getState() == State.MOVE) {
                    motion.moveBy(touchPoint);
                    snapToDropArea();
                } else {
                    // start dragging only once the finger has moved far enough
                    if (mDistance >= moveThreshold) {

                        setState(State.MOVE);
                        addDropViews();
                        motion.moveBy(touchPoint);
                        snapToDropArea();
                    }
                }
            }
            break;
        }
        return true;
    }

    // Moves the button to the drop target's center while over it, otherwise follows the finger
    private void snapToDropArea() {
        ExternalView view = getManager().findViewByTag("com.evvitia.roboform.rf_access.view.drop_external_view_tag");

        if (view != null) {
            DropExternalView dropView = (DropExternalView)view;
            // Only the window position is tested, and motion.windowPoint keeps following the
            // finger even while the button is snapped to the center.
            if (dropView.isTouchInside(motion.windowPoint)) {
                onDragged(dropView.getCenter());
                return;
            }
        }

        onDragged(motion.windowPoint);
    }

    /**
     * Sum of absolute axis differences. From (0,0) to (3,-2) this gives 5, a cheaper measure than
     * straight-line distance.
     */
    private int manhattanDistance(Point from, Point to) {
        return Math.abs(to.x - from.x) + Math.abs(to.y - from.y);
    }

    /**
     * Called once when a drag begins. removeDropViews hides both views by tag on release.
     */
    private void addDropViews() {
        DropAreaExternalView dropArea = new DropAreaExternalView(getContext());
        getManager().showView(dropArea);

        DropExternalView dropExternal = new DropExternalView(getContext());
        getManager().showView(dropExternal);
    }

    private void removeDropViews() {
        getManager().hideByTag("com.evvitia.roboform.rf_access.view.drop_area_extrenal_view_tag");
        getManager().hideByTag("com.evvitia.roboform.rf_access.view.drop_external_view_tag");
    }

    private void onDragged(Point pos) {
        setPosition(pos.x, pos.y);
        // Copies the position read back after setPosition, so collapse() returns to where the drag
        // ended.
        position.x = getPosition().x;
        position.y = getPosition().y;
        update();
    }

    public void expand(OnResultListener<ExternalView> listener) {
        Tracer.logVerbose(logTag, "expand");
        if (linkedView == null) {
            // Without a linked view there is nothing to expand, so the button is simply hidden.
            hide();
        } else {
            // MOVE blocks clicks and dragging until the corner move completes. The callback then
            // switches to EXPAND, shows the cross icon and passes the now-shown linked view to the
            // listener.
            setState(State.MOVE);
            moveToCorner(aVoid -> {
                setState(State.EXPAND);
                FloatingActionButton btn = getView().findViewById(R.id.fab);

                VectorDrawableCompatHelper.setButtonVectorDrawable(btn, R.drawable.ic_cross);
                linkedView.setParent(this);
                getManager().showView(linkedView);
                if (listener != null) {
                    listener.onResult(linkedView);
                }
            });
        }
    }

    public void collapse() {
        Tracer.logVerbose(logTag, "collapse");
        // MOVE is set before the branch, so clicks are ignored until the return animation's
        // callback sets COLLAPSE.
        setState(State.MOVE);
        if (linkedView == null) {
            hide();
        } else {
            getManager().hideView(linkedView);
            FloatingActionButton btn = getView().findViewById(R.id.fab);
            btn.setImageResource(R.drawable.ic_logo_green_24dp);
            animateToPosition(aVoid -> setState(State.COLLAPSE));
        }
    }

    private void animateToPosition(OnResultListener<Void> listener) {
        ExternalViewManager manager = getManager();
        manager.moveView(this, position.x, position.y, listener);
    }

    @Override
    public void markShown() {
        super.markShown();
        // The touch listener is attached only once the view is shown.
        setTouchListener(this);
    }

    public enum State {
        EXPAND,
        COLLAPSE,
        MOVE
    }

    private class MotionPosition {
        Point touchPoint;
        Point windowPoint;

        MotionPosition() {
            touchPoint = new Point();
            windowPoint = new Point();
        }

        void setPositions(Point touchPoint, Point windowPoint) {
            this.touchPoint.set(touchPoint.x, touchPoint.y);
            this.windowPoint.set(windowPoint.x, windowPoint.y);
        }

        /**
         * Computes the delta since the previous touch and shifts both points by it. From touch
         * (100,200) and window (0,50), a move to (110,205) gives delta (10,5), window (10,55) and
         * touch (110,205).
         */
        void moveBy(Point touchPoint) {
            int horizontal = touchPoint.x - this.touchPoint.x;
            int vertical = touchPoint.y - this.touchPoint.y;
            offset(horizontal, vertical);
        }

        void offset(int horizontal, int vertical) {
            touchPoint.offset(horizontal, vertical);
            windowPoint.offset(horizontal, vertical);
        }
    }

    public interface AccessibilityButtonDismissListener {
        void onDismiss();
    }
}
