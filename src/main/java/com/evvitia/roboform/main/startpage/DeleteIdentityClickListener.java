/*
 * Handles a dialog button press by launching, on the start page fragment's lifecycle scope, the
 * fragment's identity-instance deletion coroutine with the stored file, instance id and instance
 * type.
 */
package com.evvitia.roboform.main.startpage;

import android.content.DialogInterface;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

import unnamed.CoroutineLauncher;

public final class DeleteIdentityClickListener implements DialogInterface.OnClickListener {
    public final NewStartPageFragment fragment;
    public final FileItem file;
    public final String instanceId;
    public final String instanceType;

    public DeleteIdentityClickListener(NewStartPageFragment newStartPageFragment, FileItem fileItem, String str, String str2) {
        this.fragment = newStartPageFragment;
        this.file = fileItem;
        this.instanceId = str;
        this.instanceType = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewStartPageFragment newStartPageFragment = this.fragment;
        newStartPageFragment.getClass();
        // If the fragment reports the action as blocked, the press is dropped rather than queued.
        // The button index is never read, so every button wired to this listener takes the same
        // path.
        if (NewStartPageFragment.isActionBlocked(newStartPageFragment, null, 3)) {
            return;
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(newStartPageFragment.getLifecycle()), null, null, new NewStartPageFragment$deleteStartPageIdentityInstance$1(this.file, newStartPageFragment, this.instanceId, this.instanceType, null), 3);
    }
}
