/*
 * Finds EmergencyCenterFragment's tab strip and pager by ID and type in the inflated layout,
 * failing at bind time if either is missing, and unbind clears both fields exactly once.
 */
package com.evvitia.roboform.emergency.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.uielements.SlidingTabLayout;

public class EmergencyCenterFragment_ViewBinding implements Unbinder {
    private EmergencyCenterFragment target;

    public EmergencyCenterFragment_ViewBinding(EmergencyCenterFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, 2131296958, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131296777, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EmergencyCenterFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of writing to a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
