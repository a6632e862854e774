package com.evvitia.roboform.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

/**
 * Binding of layout f_sharing_center_slide (a page of the sharing center, SharingCenterTabFragment):
 * the list, its progress and empty views, and the button that starts sharing.
 */
public class FSharingCenterSlideBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final View progress;
    public final View empty;
    public final View actionButton;

    public FSharingCenterSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recycler = root.findViewById(R.id.recycler);
        this.progress = root.findViewById(R.id.progress);
        this.empty = root.findViewById(R.id.empty);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
