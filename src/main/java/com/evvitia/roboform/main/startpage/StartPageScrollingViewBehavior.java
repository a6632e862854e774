/*
 * Adjusts the app bar scrolling-view behavior for start page content. After normal layout, if a
 * visible web content layout has too little room below the child's top, the first app bar among
 * the child's dependencies is collapsed without animation. Requests to bring a rectangle on screen
 * are refused while any StartPageWebView in the child's tree is shown.
 */
package com.evvitia.roboform.main.startpage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import unnamed.ViewIds;

public final class StartPageScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public StartPageScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Whether the view or any of its descendants is a shown StartPageWebView
    public static boolean hasShownChild(View view) {
        if ((view instanceof StartPageWebView) && ((StartPageWebView) view).isShown()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            childAt.getClass();
            if (hasShownChild(childAt)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.getClass();
        view.getClass();
        boolean zOnLayoutChild = super.onLayoutChild(coordinatorLayout, view, i);
        View viewFindViewById = view.findViewById(ViewIds.webContentLayout);
        // Visibility 0 is View.VISIBLE. A missing or hidden web content layout keeps the default
        // layout result with no app bar change.
        if (viewFindViewById == null || viewFindViewById.getVisibility() != 0) {
            return zOnLayoutChild;
        }
        // Usable height is the coordinator's height minus its top and bottom padding.
        int height = (coordinatorLayout.getHeight() - coordinatorLayout.getPaddingTop()) - coordinatorLayout.getPaddingBottom();
        // Expand the app bar when too little of the web content remains visible
        if (coordinatorLayout.getHeight() - coordinatorLayout.getPaddingBottom() - view.getTop() < Math.min((int) (96.0F * coordinatorLayout.getResources().getDisplayMetrics().density), height / 2)) {
            java.util.List<View> arrayListK = coordinatorLayout.getDependencies(view);
            arrayListK.getClass();
            ArrayList arrayList = new ArrayList();
            for (Object next : arrayListK) {
                if (next instanceof AppBarLayout) {
                    arrayList.add(next);
                }
            }
            // Only the first AppBarLayout among the dependencies is used; if there is none,
            // nothing changes.
            AppBarLayout appBarLayout = (AppBarLayout) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
            if (appBarLayout != null) {
                // The first false collapses the bar and the second turns off animation.
                appBarLayout.setExpanded(false, false);
            }
        }
        return zOnLayoutChild;
    }

    @Override
    public final boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        coordinatorLayout.getClass();
        view.getClass();
        rect.getClass();
        // If a shown StartPageWebView is inside the child, the super call is skipped and false is
        // returned, so the coordinator does not scroll for that request.
        return !hasShownChild(view) && super.onRequestChildRectangleOnScreen(coordinatorLayout, view, rect, z);
    }
}
