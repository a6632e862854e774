/*
 * Runs attach and detach work for views, with kind choosing the branch and target holding the
 * object that branch casts and changes. Several kinds pair their two callbacks. Kind 0 registers
 * and unregisters component callbacks behind a registered flag, and kind 3 adds and removes a
 * touch exploration listener. Kind 4 moves a layout listener onto the parent RecyclerView and
 * drops it on detach, and kind 10 passes the WebView to WebViewTracker on both events while
 * tracking is enabled. Other kinds act on one side only, such as refreshing an options menu on
 * attach or cancelling a job on detach, and some branches remove this listener after running so
 * their work happens once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Chooses the branch in both callbacks; the same number means different work on attach and on
     * detach.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that kind expects; a mismatch throws ClassCastException when
     * the event fires.
     */
    public final Object target;

    public AttachStateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreAttach(View view) {}

    private final void ignoreDetach(View view) {}

    private final void ignoreLayout(View view) {}

    private final void ignoreInsets(View view) {}

    private final void ignoreQuery(View view) {}

    private final void ignoreMenu(View view) {}

    private final void ignoreWebView(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = this.kind;
        CharSequence query = null;
        RecyclerView recyclerView = null;
        Object target = this.target;
        switch (i) {
            case 0: {
                GraphicsLayerFactory layerFactory = (GraphicsLayerFactory) target;
                Context context = view.getContext();
                // The flag stops repeated attaches from registering the callbacks twice and pairs
                // with the unregister in the kind 0 detach branch.
                if (!layerFactory.registered) {
                    context.getApplicationContext().registerComponentCallbacks(layerFactory.componentCallbacks);
                    layerFactory.registered = true;
                }
                return;
            }
            case 1:
                break;
            case 2: {
                // The keyboard helper is called even when getActivity() returned null, and it
                // receives that null.
                androidx.fragment.app.Fragment fragment = (OptionsMenuFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
                break;
            }
            case 3: {
                TextFieldState textFieldState = (TextFieldState) target;
                AccessibilityManager accessibilityManager = textFieldState.accessibilityManager;
                // The listener is added only while the text field reports itself attached; the
                // detach branch removes it whenever both listener and manager are set.
                if (textFieldState.touchExplorationListener != null && accessibilityManager != null
                        && textFieldState.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(textFieldState.touchExplorationListener);
                }
                return;
            }
            case 4: {
                AdaptiveLayoutHolder holder = (AdaptiveLayoutHolder) target;
                RecyclerLayoutChangeListener listener = holder.layoutListener;
                ViewParent parent = view.getParent();
                if (parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                }
                // A parent that isn't a RecyclerView leaves the holder unchanged.
                if (recyclerView != null) {
                    View current = holder.recyclerView;
                    // Move the layout listener to the new parent list
                    if (current != recyclerView) {
                        if (current != null) {
                            current.removeOnLayoutChangeListener(listener);
                        }
                        holder.recyclerView = recyclerView;
                        recyclerView.addOnLayoutChangeListener(listener);
                    }
                    // Runs on every attach to a RecyclerView, even when the parent hasn't changed.
                    holder.applyContentWidth(recyclerView);
                }
                return;
            }
            case 5:
                return;
            case 6:
                return;
            case 7: {
                View targetView = (View) target;
                // The listener removes itself from the target view, so the insets request on that
                // view happens once.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakViews = ViewHelpers.weakViews;
                targetView.requestApplyInsets();
                return;
            }
            case 10: {
                WebViewHolder holder = (WebViewHolder) target;
                if (WebViewTracker.enabled) {
                    WebViewTracker.track((WebView) view);
                }
                WebViewCrashRunnable webViewCrashRunnable = (WebViewCrashRunnable) holder.pendingTask;
                // The pending task runs at most once because it is cleared after the first attach.
                if (webViewCrashRunnable != null) {
                    webViewCrashRunnable.run();
                }
                holder.pendingTask = null;
                return;
            }
            case 8:
            case 9:
                return;
            case 11: {
                SharingCenterFragment fragment = (SharingCenterFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                androidx.appcompat.widget.d searchView = fragment.searchView;
                if (searchView != null) {
                    query = searchView.getQuery();
                }
                // Clear a pending query, then collapse the search view
                if (query != null && query.length() != 0) {
                    androidx.appcompat.widget.d searchView2 = fragment.searchView;
                    if (searchView2 != null) {
                        searchView2.r("", true);
                    }
                }
                androidx.appcompat.widget.d searchView3 = fragment.searchView;
                if (searchView3 != null && !searchView3.Y0) {
                    searchView3.setIconified(true);
                }
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = this.kind;
        boolean containerFound = false;
        Object target = this.target;
        switch (i) {
            case 0: {
                GraphicsLayerFactory layerFactory = (GraphicsLayerFactory) target;
                Context context = view.getContext();
                // Unregisters only what the attach branch registered, then resets the flag so a
                // later attach registers again.
                if (layerFactory.registered) {
                    context.getApplicationContext().unregisterComponentCallbacks(layerFactory.componentCallbacks);
                    layerFactory.registered = false;
                }
                return;
            }
            case 1: {
                CascadingPopup popup = (CascadingPopup) target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    // A dead ViewTreeObserver throws IllegalStateException on removal, so the
                    // view's current observer is stored and used instead.
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                // The listener removes itself from the view, so this cleanup runs once.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2:
                return;
            case 3: {
                TextFieldState textFieldState = (TextFieldState) target;
                AccessibilityManager.TouchExplorationStateChangeListener listener = textFieldState.touchExplorationListener;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = textFieldState.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
                return;
            }
            case 4: {
                AdaptiveLayoutHolder holder = (AdaptiveLayoutHolder) target;
                View current = holder.recyclerView;
                if (current != null) {
                    current.removeOnLayoutChangeListener(holder.layoutListener);
                }
                holder.recyclerView = null;
                return;
            }
            case 5: {
                FileImageRequest fileImageRequest = (FileImageRequest) target;
                kotlinx.coroutines.Job job = fileImageRequest.job;
                if (job != null) {
                    // Cancels the image job and clears the field, so a later detach has nothing to
                    // cancel.
                    job.cancel(null);
                }
                fileImageRequest.job = null;
                return;
            }
            case 6:
                ((AttachTracker) target).onViewDetached();
                return;
            case 7:
                break;
            case 8: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                TouchExplorationListener touchExplorationListener = behavior.h;
                // The field is cleared only when the manager is present; with a null manager the
                // listener reference stays.
                if (touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = behavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
                        behavior.h = null;
                    }
                }
                break;
            }
            case 9: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                TouchExplorationListener touchExplorationListener = behavior.c;
                if (touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = behavior.b;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
                        behavior.c = null;
                    }
                }
                return;
            }
            case 10:
                if (WebViewTracker.enabled) {
                    WebViewTracker.track((WebView) view);
                }
                return;
            case 11:
                return;
            case 12: {
                StandardPopup popup = (StandardPopup) target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 13: {
                androidx.compose.ui.platform.a composeView = (androidx.compose.ui.platform.a) target;
                int listenerKey = ContainerTags.LISTENER_KEY;
                // The composition is kept while an ancestor is tagged as a container
                for (Iterator iterator = androidx.core.view.a.a(composeView).iterator(); iterator.hasNext();) {
                    ViewParent parent = (ViewParent) iterator.next();
                    if (!(parent instanceof View)) {
                        continue;
                    }
                    View ancestor = (View) parent;
                    Object tag = ancestor.getTag(ContainerTags.CONTAINER_KEY);
                    Boolean isContainer = tag instanceof Boolean ? (Boolean) tag : null;
                    if (isContainer != null ? isContainer.booleanValue() : false) {
                        containerFound = true;
                        break;
                    }
                }
                // With no container ancestor, the composition's a() is called, the field is
                // cleared and a layout is requested.
                if (!containerFound) {
                    androidx.compose.ui.platform.t composition = composeView.l0;
                    if (composition != null) {
                        composition.a();
                    }
                    composeView.l0 = null;
                    composeView.requestLayout();
                }
                return;
            }
            default:
                // Any kind without its own case expects a Job target: the listener removes itself,
                // then the job is cancelled on the first detach.
                view.removeOnAttachStateChangeListener(this);
                ((kotlinx.coroutines.Job) target).cancel(null);
                return;
        }
    }
}
