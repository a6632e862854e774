package com.evvitia.roboform.uielements;

import android.view.View;

/**
 * The click listener RFTextInputLayout installs when it requests focus on click: the listener the
 * caller set runs first, then the layout's own.
 */
public final class ChainedClickListener implements View.OnClickListener {
    public final View.OnClickListener target;
    public final RFTextInputLayout data;

    public ChainedClickListener(View.OnClickListener target, RFTextInputLayout data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener onClickListener = this.target;
        RFTextInputLayout rfTextInputLayout = this.data;
        // The outer listener, if any, runs first. The layout's own listener always runs
        // after it.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        rfTextInputLayout.internalClickListener.onClick(view);
    }
}
