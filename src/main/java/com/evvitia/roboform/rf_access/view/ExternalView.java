/*
 * Base class for views that live in their own system windows rather than inside an activity.
 * Subclasses supply the content view and a tag, while this class holds the window layout params, a
 * parent/child link, Rx subscriptions and the shown/hidden flags. An ExternalViewManager drives
 * the lifecycle: showView calls setManager and createView, adds the root to the WindowManager and
 * calls markShown, and hide or the manager's hideView later removes the window and calls release.
 * Position and size setters only edit the held LayoutParams; they take effect when update asks the
 * manager to relayout, after which each child gets onChildUpdated with this view. Touches and
 * scrolls on the root restart the lock timer.
 */
package com.evvitia.roboform.rf_access.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.rx.RxUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class ExternalView {

    private static final String TAG = ExternalView.class.getName();
    /**
     * Holds timers started by startLockTimer. It is kept apart from subscriptions, so release
     * leaves it alone; hide stops these timers through clearLockSubscriptions.
     */
    protected CompositeSubscription lockSubscriptions;

    /**
     * Called from createView after onInit, with an inflater from a theme wrapper. The returned
     * view becomes the window root and must not be null, since accessibility setup and
     * setupListeners use it directly.
     */
    protected abstract View createContentView(Context context, LayoutInflater inflater);

    protected void onInit(Bundle arguments) {
    }

    /**
     * Hook run on each child when this view's update runs, with the updated view passed in; empty
     * by default.
     */
    protected void onChildUpdated(ExternalView child) {

    }

    /**
     * Animator hooks read by the manager; returning null, as the defaults do, makes the manager
     * add or remove the window with no animation.
     */
    public ValueAnimator createShowAnimation() {
        return null;
    }

    public ValueAnimator createHideAnimation() {
        return null;
    }

    public abstract String getTag();

    private ExternalViewManager manager;
    private Context context;
    private Bundle arguments;
    /**
     * Defaults to a wrap-content overlay at 0,0 that lets touches outside it through. Subclasses
     * may replace it with setLayoutParams before the view is shown.
     */
    private WindowManager.LayoutParams layoutParams = createParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    private View rootView;
    private Unbinder unbinder;
    private ExternalView parent;
    /**
     * Copy-on-write, so update can iterate while children attach or detach.
     */
    private CopyOnWriteArrayList<ExternalView> children;
    private View.OnTouchListener touchListener;
    protected CompositeSubscription subscriptions;


    /**
     * markShown sets showed and clears hidden, markHidden only sets hidden when the manager starts
     * removal, and hide clears showed. The manager relayouts only while showed is true and
     * animates out only while hidden is false.
     */
    private boolean showed = false;
    private boolean hidden = true;

    public ExternalView(Context context) {
        init(context, null);
    }

    public ExternalView(Context context, Bundle arguments) {
        init(context, arguments);
    }

    private void init(Context context, Bundle arguments) {

        // Sets the preferred theme on the passed context itself before storing it.
        context.setTheme(Preferences.getTheme(context));

        this.context = context;
        setArguments(arguments);

        children = new CopyOnWriteArrayList<>();
    }

    public final Context getContext() {
        return context;
    }

    /**
     * No-op until createView has built the root.
     */
    public void setVisibility2(int visibility) {
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }

    public Point getPosition() {
        return new Point(getLayoutParams2().x, getLayoutParams2().y);
    }

    public void setPosition(int x, int y) {
        getLayoutParams2().x = x;
        getLayoutParams2().y = y;
    }

    public Point getSize() {
        return new Point(getLayoutParams2().width, getLayoutParams2().height);
    }

    public void setSize(int width, int height) {
        getLayoutParams2().width = width;
        getLayoutParams2().height = height;
    }

    public final void createView() {
        // Inflation uses a fresh theme wrapper, while createContentView still receives the plain
        // stored context.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), Preferences.getTheme(getContext()));
        LayoutInflater inflater = (LayoutInflater) wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // onInit runs before the content view exists, so it can read the arguments but cannot
        // touch views.
        onInit(getArguments());

        rootView = createContentView(getContext(), inflater);
        // Hides the whole overlay tree, descendants included, from accessibility services.
        ViewCompat.setImportantForAccessibility(rootView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setupListeners(rootView);
    }


    protected void setupListeners(View view) {
        // Any scroll or touch in this window counts as user activity for LockTimer.
        view.getViewTreeObserver().addOnScrollChangedListener(() -> {
            Tracer.logVerbose("touch_trace","onScroll changed");
            LockTimer.triggerUpdate();
        });

        view.setOnTouchListener((v, event) -> {
            Tracer.logVerbose("touch_trace","dispatchTouchEvent on External Dialog");
            LockTimer.triggerUpdate();
            if (touchListener != null) touchListener.onTouch(v, event);
            // Returns false so the event is never consumed here; the extra listener's return value
            // is ignored and normal handling still runs.
            return false;
        });
    }

    /**
     * Subclasses call this with their inflated view to bind fields; the unbinder is released in
     * release.
     */
    protected void bind(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    public final View getView() {
        return rootView;
    }

    /**
     * Parent must not be null; this view is also registered in the parent's children list.
     */
    public void setParent(ExternalView parent) {
        this.parent = parent;
        this.parent.addChild(this);
    }

    public ExternalView getParent() {
        return parent;
    }


    private void addChild(ExternalView child) {
        children.add(child);
    }

    private void removeChild(ExternalView child) {
        children.remove(child);
    }

    public final ExternalViewManager getManager() {
        return manager;
    }

    public final void setManager(ExternalViewManager manager) {
        this.manager = manager;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Pushes the current layout params to the window through the manager (ignored unless shown),
     * then notifies children; moveView calls this on every animation frame.
     */
    public void update() {

        if (manager != null) {
            manager.updateView(this);
        }

        for (ExternalView view : children) {
            view.onChildUpdated(this);
        }
    }


    public final Bundle getArguments() {
        return arguments;
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public WindowManager.LayoutParams getLayoutParams2() {
        return layoutParams;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Requires createView to have run. It detaches from the parent first, so later parent updates
     * skip this view. It then lets the manager animate out and remove the window, and it stops
     * lock timers here rather than in release.
     */
    public void hide() {
        rootView.clearFocus();
        detachFromParent();

        if (manager != null) {
            manager.hideView(this);
        }

        clearLockSubscriptions();
        showed = false;
    }

    public boolean isHidden() {
        return hidden;
    }

    public final boolean isShowed() {
        Tracer.logVerbose(TAG, "Is Showed " + showed);
        return showed;
    }

    public void markHidden() {
        this.hidden = true;
    }

    public void markShown() {
        this.showed = true;
        this.hidden = false;
    }

    /**
     * Called by the manager when the window is removed. Setting subscriptions to null means a
     * later addSubscription starts a fresh composite.
     */
    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;

        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void detachFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }


    /**
     * All three factories end in createParamsWithFlags; this one places the window at 0,0 with
     * FLAG_NOT_TOUCH_MODAL.
     */
    protected WindowManager.LayoutParams createParams(int width, int height) {
        return createParamsAt(width, height, 0, 0);
    }

    protected WindowManager.LayoutParams createParamsAt(int width, int height, int x, int y) {

        return createParamsWithFlags(width, height, x, y, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    protected WindowManager.LayoutParams createParamsWithFlags(int width, int height, int x, int y, int flags) {

        int layoutParamsType;

        // From Android O the window uses the accessibility overlay type, which only an
        // accessibility service can add; older versions use the phone window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParamsType = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else {
            layoutParamsType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // A translucent pixel format lets the content draw with transparency over whatever lies
        // beneath it.
        return new WindowManager.LayoutParams(width, height, x, y, layoutParamsType, flags, PixelFormat.TRANSLUCENT);
    }

    /**
     * Creates the composite lazily, including again after release has cleared it.
     */
    protected void addSubscription(Subscription subscription){
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void startLockTimer() {
        if (lockSubscriptions == null) {
            lockSubscriptions = new CompositeSubscription();
        }

        // Each call adds another timer; clearLockSubscriptions cancels them all together.
        Subscription timerSubscription = LockTimer.startTimer();
        lockSubscriptions.add(timerSubscription);
    }

    protected void clearLockSubscriptions() {
        if (lockSubscriptions != null) {
            RxUtils.unsubscribe(lockSubscriptions);
            lockSubscriptions = null;
        }
    }

    /**
     * Subscribers of this type add themselves to subscriptions when constructed, so release
     * unsubscribes any that are still running when the view is removed.
     */
    protected abstract class ExternalViewApiSubscriber<T> extends Subscriber<T> {

        public ExternalViewApiSubscriber() {
            addSubscription(this);
        }

        public Context getContext() {
            return ExternalView.this.getContext();
        }
    }


}
