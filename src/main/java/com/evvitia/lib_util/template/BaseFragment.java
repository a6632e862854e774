/*
 * Abstract base fragment that releases view-scoped resources when its view is destroyed, clears
 * the support library's child fragment manager on detach, and reports layout changes to
 * subclasses. Subclasses assign subscriptions and unbinder once their view exists. onDestroyView
 * unbinds the views and ends the subscriptions. On Honeycomb and later, onViewCreated attaches a
 * layout listener that calls the onLayoutChanged hook.
 */
package com.evvitia.lib_util.template;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DialogFragmentManager;

import java.lang.reflect.Field;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements DialogFragmentManager {
    protected CompositeSubscription subscriptions;
    protected Unbinder unbinder;
    private boolean hideKeyboardOnPause;

    @Override
    public void onPause() {
        super.onPause();
        if (hideKeyboardOnPause) {
            hideKeyboard(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the private mChildFragmentManager field via reflection
        try {
            // Looked up on Fragment.class because the field is private to the support Fragment; if
            // it is ever renamed, the rethrown exception makes every detach crash.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when the subclass never bound views, so nothing is unbound.
        if (unbinder != null) unbinder.unbind();

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // An unsubscribed CompositeSubscription immediately unsubscribes anything added later,
            // so a subclass must create a new one for its next view.
            subscriptions = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The gate is needed because addOnLayoutChangeListener exists only from API 11.
        if (Compatibility.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            addLayoutListener(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addLayoutListener(View view) {
        if (view != null) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // All-zero bounds count as not yet laid out. For example, a first pass from
                    // (0,0,0,0) to (0,0,720,1280) fires the hook, but a later pass with identical
                    // bounds does not.
                    boolean correctLayout = left != 0 || top != 0 || right != 0 || bottom != 0;
                    if (correctLayout) {
                        boolean layoutChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom;
                        if (layoutChanged) {
                            BaseFragment.this.onLayoutChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty by default; override to react to bounds changes.
     */
    protected void onLayoutChanged() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Workaround for bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


    private void hideKeyboard(FragmentActivity currentActivity) {
        if (currentActivity != null) {
            InputMethodManager inputManager = (InputMethodManager) currentActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            View view = currentActivity.getCurrentFocus();
            if (view == null) {
                // A new View stands in when nothing has focus, so the call below never
                // dereferences null.
                view = new View(currentActivity);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
