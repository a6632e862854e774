/*
 * Abstract holder layer between RecyclerView.ViewHolder and BaseViewHolder; it only passes the
 * item view up.
 */
package com.evvitia.lib_util.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {
    public SectionedViewHolder(View itemView) {
        super(itemView);
    }
}
