package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.permission.OverlayPermission;
import com.evvitia.roboform.rf_access.RFAccessService;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExternalViewManager {
    public final Context context;
    public final RFAccessService accessService;
    public final CopyOnWriteArrayList<OverlayView> views;
    public final ObservableLiveData dispatcher;
    public long lastShowTime;
    public final long minAnimIntervalMs;
    public long lastHideTime;

    public ExternalViewManager(RFAccessService accessService) {
        super();
        this.accessService = accessService;
        this.context = accessService;
        this.views = new CopyOnWriteArrayList<>();
        this.dispatcher = new ObservableLiveData();
        this.minAnimIntervalMs = 250L;
    }

    public static void clearPendingRunnable(View view) {
        try {
            Object tag = view.getTag();
            if (tag instanceof WeakReference) {
                Object pending = ((WeakReference) tag).get();
                if (pending instanceof Runnable) {
                    view.removeCallbacks((Runnable) pending);
                }

                view.setTag(null);
            }
        } catch (Exception e) {
            RfLogger.logErrorToCloud("", e.getMessage(), e);
        }

    }

    public final void animateMove(OverlayView view, int tx, int ty, kotlin.jvm.functions.Function1 callback) {
        WindowManager.LayoutParams layoutParams = view.layoutParams;
        int initialX = layoutParams.x;
        int initialY = layoutParams.y;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(animation -> {
            float fraction = (Float) animation.getAnimatedValue();
            view.layoutParams.x = initialX + (int) ((tx - initialX) * fraction);
            view.layoutParams.y = initialY + (int) ((ty - initialY) * fraction);
            view.updateLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.invoke(kotlin.Unit.INSTANCE);
                }
            }
        });
        animator.setDuration(350L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public final void attachDetachWatcher(final OverlayView view) {
        View nativeView = view.overlayView;
        if (nativeView != null) {
            clearPendingRunnable(nativeView);

            try {
                AtomicReference<View.OnAttachStateChangeListener> listenerRef = new AtomicReference<>(null);
                // A window that is still not attached 5 s after it was added is hidden.
                Runnable watchdog = () -> {
                    View.OnAttachStateChangeListener listener = listenerRef.getAndSet(null);
                    if (listener != null) {
                        nativeView.removeOnAttachStateChangeListener(listener);
                    }
                    if (!nativeView.isAttachedToWindow()) {
                        hideView(view);
                    }
                };
                listenerRef.set(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeCallbacks(watchdog);
                        v.removeOnAttachStateChangeListener(this);
                        listenerRef.set(null);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                nativeView.setTag(new WeakReference(watchdog));
                nativeView.postDelayed(watchdog, 5000L);
                nativeView.addOnAttachStateChangeListener(listenerRef.get());
            } catch (Exception e) {
                RfLogger.logErrorToCloud("", e.getMessage(), e);
            }

        }
    }

    public final OverlayView findRfButtonView() {
        OverlayView view;
        synchronized (this) {
            Iterator<OverlayView> iterator = this.views.iterator();
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                view = iterator.next();
            } while (!view.getViewName().equals("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag"));
        }
        return view;
    }

    public final Point getWindowSize() {
        Context context = this.context;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                if (bounds.width() > 0 && bounds.height() > 0) {
                    return new Point(bounds.width(), bounds.height());
                }
            } catch (Throwable e) {
                // falls back to the display metrics
            }
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels < 1 ? 1 : metrics.widthPixels, metrics.heightPixels < 1 ? 1 : metrics.heightPixels);
    }

    // Orientation (1 portrait, 2 landscape), then the width and height of the window.
    public final String getScreenKey() {
        Point size = this.getWindowSize();
        Point orientationSize = this.getWindowSize();
        byte orientation = 1;
        if (orientationSize.x >= orientationSize.y) {
            orientation = 2;
        }

        return new StringBuilder().append(orientation).append('-').append(size.x).append(size.y).toString();
    }

    public final int getSystemInset(boolean top) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                Insets insetAll = windowManager.getCurrentWindowMetrics().getWindowInsets()
                        .getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                int value = top ? insetAll.top : insetAll.bottom;
                return value < 0 ? 0 : value;
            } catch (Throwable e) {
                // falls back to the status bar dimension
            }
        }

        if (top) {
            // The platform's status bar height, 0 when it is not found.
            int identifier = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = identifier > 0 ? this.context.getResources().getDimensionPixelSize(identifier) : 0;
        }

        return result;
    }

    public final synchronized void showView(OverlayView v) {
        String message = "show ".concat(v.getViewName());
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        if (!this.views.contains(v)) {
            this.views.add(v);
            v.manager = this;
            v.attachView();
            if (!this.addExternalView(v)) {
                this.hideView(v);
            } else {
                this.lastHideTime = Calendar.getInstance().getTime().getTime();
            }
        }

    }

    public final void hideView(OverlayView v) {
        String message = "hide by view ".concat(v.getViewName());
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        if (!v.hidden) {
            v.onPause();
            v.cancelJobs();
            View nativeView = v.overlayView;
            if (nativeView != null) {
                try {
                    clearPendingRunnable(nativeView);
                    WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                    windowManager.removeViewImmediate(nativeView);
                } catch (Exception e) {
                    RfLogger.logErrorToCloud("", e.getMessage(), e);
                }
            }

            this.views.remove(v);
            this.lastHideTime = Calendar.getInstance().getTime().getTime();
        }
    }

    public final void hideAll() {
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("", "hideAll");
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        for (OverlayView view : this.views) {
            this.hideView(view);
        }

        type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("", "hideAll end");
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

    }

    public final void hideByTag(String tag) {
        String message = "hide by tag ".concat(tag);
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        CopyOnWriteArrayList<OverlayView> views = this.views;
        for (OverlayView view : views) {
            if (view.getViewName().equals(tag) && !view.hidden) {
                view.onPause();
                view.cancelJobs();
                View nativeView = view.overlayView;
                if (nativeView != null) {
                    try {
                        clearPendingRunnable(nativeView);
                        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                        windowManager.removeViewImmediate(nativeView);
                    } catch (Exception e) {
                        RfLogger.logErrorToCloud("", e.getMessage(), e);
                    }
                }

                views.remove(view);
                this.lastHideTime = Calendar.getInstance().getTime().getTime();
            }
        }

    }

    public final boolean addExternalView(OverlayView v) {
        if (v != null) {
            try {
                View nativeView = v.overlayView;
                if (nativeView != null) {
                    this.attachDetachWatcher(v);
                    WindowManager windowManager = (WindowManager) this.accessService.getSystemService("window");
                    windowManager.addView(nativeView, v.layoutParams);
                }

                v.onShown();
                ValueAnimator animator = v.createAnimator();
                if (animator != null) {
                    // Skip the animation when views are shown in quick succession.
                    if (SystemClock.uptimeMillis() - this.lastShowTime < this.minAnimIntervalMs) {
                        animator.setDuration(0L);
                    }

                    // The show animation has ended.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dispatcher.setValue(Boolean.FALSE);
                        }
                    });
                    animator.start();
                    this.lastShowTime = SystemClock.uptimeMillis();
                }

                return true;
            } catch (Throwable e) {
                RfLogger.logWithFlags(12, "", "ExternalViewManager::addExternalView err:" + e);
                if (!(e instanceof WindowManager.BadTokenException)
                        && !(e.getCause() instanceof WindowManager.BadTokenException)) {
                    return false;
                }

                OverlayPermission.markOverlayPermissionSeemsRequired();
                return false;
            }
        } else {
            return false;
        }
    }
}
