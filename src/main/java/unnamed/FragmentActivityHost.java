/*
 * Adapts a FragmentActivity to the host interfaces that fragment code uses. Nearly every method
 * forwards straight to the wrapped activity: view lookup, window state, lifecycle, view-model
 * store and the listeners for multi-window, picture-in-picture and add/remove events. The only
 * state built here is a Handler and a BaseDialogFragment, both made in the constructor.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.core.app.OnMultiWindowModeChangedProvider;
import androidx.core.app.OnPictureInPictureModeChangedProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentActivityHost extends HostBase implements LayoutChangeListener, OnMultiWindowModeChangedProvider, OnPictureInPictureModeChangedProvider, ViewModelFactory, OnBackPressedOwner, ClassLoaderAnchor, FragmentStateListener {
    /**
     * This field, viewModelHost and activity all refer to the same activity passed to the
     * constructor.
     */
    public final androidx.fragment.app.FragmentActivity fragmentHost;
    public final androidx.fragment.app.FragmentActivity viewModelHost;
    public final androidx.fragment.app.FragmentActivity activity;
    public final Handler handler;
    public final BaseDialogFragment backPressedDispatcher;

    public FragmentActivityHost(androidx.fragment.app.FragmentActivity hostActivity) {
        this.activity = hostActivity;
        // A Handler built with no arguments binds to the current thread's Looper, so the
        // constructor must run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        this.handler = handler;
        this.fragmentHost = hostActivity;
        this.viewModelHost = hostActivity;
        this.backPressedDispatcher = new BaseDialogFragment();
    }

    @Override
    public final View findViewById(int i) {
        return this.activity.findViewById(i);
    }

    @Override
    public final boolean hasDecorView() {
        Window window = this.activity.getWindow();
        // peekDecorView does not create the decor view, so this gives false before the window's
        // view hierarchy exists, and also when there is no window.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final void onFragmentEvent(FragmentManager fragmentManager, Fragment childFragment) {
    }

    @Override
    public final void addOnMultiWindowModeChangedListener(ResultCallback2 resultCallback2) {
        this.activity.addOnMultiWindowModeChangedListener(resultCallback2);
    }

    @Override
    public final void addOnPictureInPictureModeChangedListener(ResultCallback2 resultCallback2) {
        this.activity.addOnPictureInPictureModeChangedListener(resultCallback2);
    }

    @Override
    public final HostLifecycle getLifecycle() {
        return this.activity.hostLifecycle;
    }

    @Override
    public final PointerInputEvent getPointerEvent() {
        // Returns whatever event the activity's relay currently holds, cast to a pointer event;
        // the cast fails if some other type is stored.
        return (PointerInputEvent) this.activity.eventRelay.currentEvent;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    @Override
    public final void onAdded(ResultCallback2 resultCallback2) {
        this.activity.onAdded(resultCallback2);
    }

    @Override
    public final void onRemoved(ResultCallback2 resultCallback2) {
        this.activity.onRemoved(resultCallback2);
    }

    @Override
    public final void removeOnMultiWindowModeChangedListener(ResultCallback2 resultCallback2) {
        this.activity.removeOnMultiWindowModeChangedListener(resultCallback2);
    }

    @Override
    public final void removeOnPictureInPictureModeChangedListener(ResultCallback2 resultCallback2) {
        this.activity.removeOnPictureInPictureModeChangedListener(resultCallback2);
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        // Returns the activity's own dispatcher, not the backPressedDispatcher field.
        return this.activity.getOnBackPressedDispatcher();
    }
}
