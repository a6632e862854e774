/*
 * TabLayout that refuses every direct addView call and reports it. Each addView overload asks
 * isViewAllowed, which always returns false because fragmentCheckEnabled is final and true.
 * isViewAllowed builds a message naming the child class, this layout's resource name, and the
 * fragment found for the child with its tag, container id and parent fragment. It logs that
 * message through RfLogger as an IllegalStateException and posts a RejectedTabRunnable when a
 * fragment was found.
 */
package com.evvitia.roboform.uielements;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import unnamed.RejectedTabRunnable;

/**
 * Rejects views added directly to the {@link TabLayout} and reports them.
 */
public final class SafeTabLayout extends TabLayout {

    public static final int DEFAULT_MODE = 0;

    /**
     * Final and true, so isViewAllowed never takes its early return.
     */
    public final boolean fragmentCheckEnabled = true;

    public SafeTabLayout(Context context) {
        super(context);
    }

    public SafeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void addView(View child) {
        if (!isViewAllowed(child)) return;
        super.addView(child);
    }

    @Override
    public final void addView(View child, int index) {
        if (!isViewAllowed(child)) return;
        super.addView(child, index);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!isViewAllowed(child)) return;
        super.addView(child, index, params);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (!isViewAllowed(child)) return;
        super.addView(child, params);
    }

    public final boolean isViewAllowed(View child) {
        if (!fragmentCheckEnabled) return true;

        Fragment fragment;
        try {
            // findFragment throws when the view has no fragment; any throwable counts as no
            // fragment, which leaves containerId at 0.
            fragment = FragmentManager.findFragment(child);
        } catch (Throwable e) {
            fragment = null;
        }

        int containerId = (fragment != null) ? fragment.getId() : 0;

        String containerName;
        try {
            // Id 0 has no resource entry, so a child without a fragment reports "?" here.
            containerName = getResources().getResourceEntryName(containerId);
        } catch (Throwable e) {
            containerName = "?";
        }
        String childClass = child.getClass().getName();

        int layoutId = getId();
        String layoutName;
        try {
            layoutName = getResources().getResourceEntryName(layoutId);
        } catch (Throwable e) {
            // Without a resource name the id is printed in hex, e.g. View.NO_ID (-1) becomes
            // 0xffffffff.
            layoutName = "0x" + Integer.toHexString(layoutId);
        }

        String fragmentClass = (fragment != null) ? fragment.getClass().getName() : null;
        String fragmentTag = (fragment != null) ? fragment.getTag() : null;
        String containerId2 = Integer.toHexString(containerId);

        Fragment parentFragment = (fragment != null) ? fragment.getParentFragment() : null;
        String parentClass = parentFragment != null ? parentFragment.getClass().getName() : null;

        String msg =
                "Rejected " + childClass + " in TabLayout " + layoutName + ": " +
                        "fragment=" + fragmentClass + " tag=" + fragmentTag + " " +
                        "containerId=0x" + containerId2 + "(" + containerName + ") " +
                        "parent=" + parentClass;

        // The message is logged rather than thrown, so the caller goes on and the child is simply
        // not added.
        RfLogger.logException("SafeTabLayout", new IllegalStateException(msg));

        if (fragment != null) {
            // Posted so the runnable runs after the current addView call has returned, with this
            // layout and the child's fragment.
            post(new RejectedTabRunnable(this, fragment));
        }
        return false;
    }
}
