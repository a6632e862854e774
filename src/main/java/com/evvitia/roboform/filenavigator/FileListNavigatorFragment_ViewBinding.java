/*
 * Implements ButterKnife's Unbinder for FileListNavigatorFragment. It assigns the view pager and
 * sliding tab layout from the inflated view and clears both on unbind.
 */
package com.evvitia.roboform.filenavigator;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.SlidingTabLayout;

public class FileListNavigatorFragment_ViewBinding implements Unbinder {
    private FileListNavigatorFragment target;

    public FileListNavigatorFragment_ViewBinding(FileListNavigatorFragment target, View source) {
        this.target = target;

        // Both views are required, so a layout missing either id makes construction throw.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        FileListNavigatorFragment target = this.target;
        // Clearing target first makes unbind single-use, and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSlidingTabLayout = null;
    }
}
