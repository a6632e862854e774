/*
 * Base class for views shown as accessibility-overlay windows by an RFAccessService. The
 * constructor themes the service, wraps it in a localized context and starts with full-screen
 * layout params. attachView later inflates the subclass view through createView, while the
 * ExternalViewManager in manager hides the window and provides the WindowManager that receives
 * layout updates. onShown and detachView flip isShown, which updateLayout checks before pushing
 * layoutParams. Overlays held in listeners get onChildUpdated after each updateLayout, and
 * detachView removes an overlay from its parentOverlay's list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.permission.OverlayPermission;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class OverlayView {
    /**
     * Copy-on-write, so updateLayout iterates over a snapshot even while children remove
     * themselves in detachView.
     */
    public final CopyOnWriteArrayList listeners;
    public ExternalViewManager manager;
    public final RFAccessService service;
    public final kotlinx.coroutines.CoroutineScope lazyScope;
    public final Context context;
    public OverlayView parentOverlay;
    public RFButtonExternalView accessView;
    public kotlinx.coroutines.Job job;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Starts true and is cleared only by onShown; onPause sets it again while leaving isShown
     * unchanged.
     */
    public boolean hidden = true;
    public View overlayView;
    public boolean isShown;

    /**
     * Bundle handed to onRestoreState at attach time; it is null when the one-argument constructor
     * is used.
     */
    public final Bundle savedState;

    public OverlayView(RFAccessService rFAccessService) {
        this(rFAccessService, null);
    }

    public static WindowManager.LayoutParams createLayoutParams(int i, int i2, int i3, int i4, int i5) {
        // Arguments map to width, height, x, y and flags; format -3 is PixelFormat.TRANSLUCENT, so
        // the overlay can have transparent areas.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(i, i2, i3, i4, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, i5, -3);
        // 48 is Gravity.TOP, so x and y are offsets from the top-start corner.
        layoutParams.gravity = GravityCompat.START | 48;
        return layoutParams;
    }

    public static WindowManager.LayoutParams defaultLayoutParams() {
        // Width and height -1 are MATCH_PARENT, and flag 32 is FLAG_NOT_TOUCH_MODAL, so touches
        // outside the overlay's bounds go to windows behind it.
        return createLayoutParams(-1, -1, 0, 0, 32);
    }

    public final void attachView() {
        // The inflater comes from a wrapper carrying the preferred theme, so themed attributes in
        // the inflated layout resolve against it.
        Object systemService = new ContextThemeWrapper(getContext(), Preferences.INSTANCE.getTheme()).getSystemService("layout_inflater");
        LayoutInflater layoutInflaterFrom = (LayoutInflater) systemService;
        // State is restored before createView so the subclass can build its view from it.
        onRestoreState(this.savedState);
        View viewCreateView = createView(getContext(), layoutInflaterFrom);
        this.overlayView = viewCreateView;
        if (viewCreateView != null) {
            // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the overlay and
            // its children from accessibility services.
            viewCreateView.setImportantForAccessibility(4);
        }
        View view = this.overlayView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Overlays placed next to this one follow when its content scrolls.
                viewTreeObserver.addOnScrollChangedListener(this::updateLayout);
            }
        }
        if (view != null) {
            // An overlay that handles its own touches (the fill button drags) gets them.
            if (this instanceof View.OnTouchListener) {
                view.setOnTouchListener((View.OnTouchListener) this);
            }
        }
    }

    public ValueAnimator createAnimator() {
        return null;
    }

    public abstract View createView(Context context, LayoutInflater layoutInflater);

    public void cancelJobs() {
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.job;
        if (job != null) {
            job.cancel(null);
        }
    }

    public final void detachView() {
        View view = this.overlayView;
        if (view != null) {
            view.clearFocus();
        }
        OverlayView overlayView = this.parentOverlay;
        // Leaving the parent's list stops further onChildUpdated calls to this overlay; the
        // manager then hides the window and isShown drops to false.
        if (overlayView != null && overlayView.listeners != null) {
            overlayView.listeners.remove(this);
        }
        ExternalViewManager externalViewManager = this.manager;
        if (externalViewManager != null) {
            externalViewManager.hideView(this);
        }
        this.isShown = false;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final ExternalViewManager getManager() {
        return this.manager;
    }

    public final Point getPosition() {
        return new Point(this.layoutParams.x, this.layoutParams.y);
    }

    public final RFAccessService getService() {
        RFAccessService rFAccessService = this.service;
        if (rFAccessService != null) {
            return rFAccessService;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }

    public Point getSize() {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        return new Point(layoutParams.width, layoutParams.height);
    }

    public abstract String getViewName();

    /**
     * Called from a parent's updateLayout for each listener; empty by default.
     */
    public void onChildUpdated(OverlayView overlayView) {
    }

    public void onDestroy() {
    }

    /**
     * Marks the overlay hidden only; isShown stays true, so updateLayout keeps pushing layout
     * changes.
     */
    public void onPause() {
        this.hidden = true;
    }

    public void onRestoreState(Bundle bundle) {
    }

    public void onShown() {
        this.isShown = true;
        this.hidden = false;
    }

    /**
     * Pushes layoutParams to the window only when a manager is set and the overlay is shown;
     * listeners are notified in every case, even with no manager.
     */
    public final void updateLayout() {
        ExternalViewManager externalViewManager = this.manager;
        if (externalViewManager != null) {
            String str = "update ".concat(getViewName());
            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("kd2", str);
            if (isShown()) {
                View view = this.overlayView;
                if (view != null) {
                    WindowManager.LayoutParams layoutParams = this.layoutParams;
                    try {
                        ((WindowManager) externalViewManager.context.getSystemService("window")).updateViewLayout(view, layoutParams);
                    } catch (Throwable th) {
                        // A BadTokenException, thrown directly or as the cause, is recorded
                        // through OverlayPermission as a sign that the permission seems required;
                        // any failure then hides this overlay through the manager.
                        if ((th instanceof WindowManager.BadTokenException) || (th.getCause() instanceof WindowManager.BadTokenException)) {
                            OverlayPermission.markOverlayPermissionSeemsRequired();
                        }
                        externalViewManager.hideView(this);
                    }
                }
            }
        }
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList != null) {
            Iterator it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                ((OverlayView) it.next()).onChildUpdated(this);
            }
        }
    }

    public final boolean isShown() {
        // Logs the flag at verbose level on each call, then returns it unchanged.
        String str = HashUtils2.concat("Is Shown ", this.isShown);
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ExternalView", str);
        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable th) {
        }
        return this.isShown;
    }

    public OverlayView(RFAccessService rFAccessService, Bundle bundle) {
        // Up to ten worker threads back lazyScope, and each overlay instance gets its own pool.
        ExecutorService executorService = Executors.newWorkStealingPool(10);
        this.lazyScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.ExecutorsKt.from(executorService));
        this.layoutParams = defaultLayoutParams();
        this.service = rFAccessService;
        // The service is themed first, then wrapped by LocaleHelper to give the context used for
        // inflation.
        rFAccessService.setTheme(Preferences.INSTANCE.getTheme());
        this.context = com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(rFAccessService);
        this.savedState = bundle;
        this.listeners = new CopyOnWriteArrayList();
    }
}
