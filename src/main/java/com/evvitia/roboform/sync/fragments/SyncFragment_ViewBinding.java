/*
 * Binds SyncFragment's circular progress bar and its two TypefacedTextView labels, percent and
 * prompt, from an inflated view, and nulls all three fields on unbind.
 */
package com.evvitia.roboform.sync.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.ui.TypefacedTextView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public final class SyncFragment_ViewBinding implements Unbinder {
    private SyncFragment target;

    public SyncFragment_ViewBinding(SyncFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws during construction, so the layout must
        // contain all three views with these exact types.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mProgressPercentLabel = Utils.findRequiredViewAsType(source, R.id.progressPercentLabel, "field 'mProgressPercentLabel'", TypefacedTextView.class);
        target.mProgressPromptLabel = Utils.findRequiredViewAsType(source, R.id.progressPromptLabel, "field 'mProgressPromptLabel'", TypefacedTextView.class);
    }

    @Override
    public void unbind() {
        SyncFragment target = this.target;
        // The first unbind clears target, so any later call throws rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mProgressPercentLabel = null;
        target.mProgressPromptLabel = null;
    }
}
