package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import unnamed.ViewIds2;

/**
 * Binding of layout d_stop_shared_folder (StopSharedFolderDialog): the confirmation's message and
 * the progress shown while the folder's sharing stops.
 */
public class DStopSharedFolderBinding extends ViewDataBinding {
    public final TextView messageText;
    public final ProgressBar progressBar;

    public DStopSharedFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.messageText = root.findViewById(ViewIds2.message);
        this.progressBar = root.findViewById(ViewIds2.progressBar);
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
