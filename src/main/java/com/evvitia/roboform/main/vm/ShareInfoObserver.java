package com.evvitia.roboform.main.vm;

import unnamed.ChangeListener;
import unnamed.SharingParams;
import unnamed.StartSharingActivity;

/**
 * Observes share requests (ShareInfo): each non-null one becomes a StartSharingActivity action event.
 */
public final class ShareInfoObserver implements ChangeListener {
    public final TabHostViewModel target;

    public ShareInfoObserver(TabHostViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        TabHostViewModel viewModel3 = target;
        SharingParams shareInfo = (SharingParams) p0;
        // A null share info emits no event.
        if (shareInfo != null) {
            viewModel3.actionEvents.setValue(new StartSharingActivity(shareInfo));
        }
    }
}
