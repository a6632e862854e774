/*
 * Sets the pager and tab-strip fields of AddonFileNavigatorFragment from a root view and clears
 * both in unbind().
 */
package com.evvitia.roboform.addons.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.util.view.NonSwipeableViewPager;

public class AddonFileNavigatorFragment_ViewBinding implements Unbinder {
    private AddonFileNavigatorFragment target;

    public AddonFileNavigatorFragment_ViewBinding(AddonFileNavigatorFragment target, View source) {
        this.target = target;

        // A missing view or a view of the wrong class raises an exception that names the field
        // being bound.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                NonSwipeableViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'",
                SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        AddonFileNavigatorFragment target = this.target;
        // Guards against a second unbind(); after clearing, the fragment's view fields are null
        // and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSlidingTabLayout = null;
    }
}
