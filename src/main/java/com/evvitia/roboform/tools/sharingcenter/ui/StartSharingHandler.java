package com.evvitia.roboform.tools.sharingcenter.ui;

import unnamed.CoroutineLauncher;
import unnamed.SharedFileItem;
import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.l03;
import unnamed.lo7;
import unnamed.uc4;

/**
 * Item-select callback. It starts sharing for the chosen file in a coroutine scoped to the
 * fragment's Y0 lifecycle. The second argument is ignored.
 */
public final class StartSharingHandler implements l03 {
    public final SharingCenterTabFragment fragment;

    public StartSharingHandler(SharingCenterTabFragment fragmentArg) {
        this.fragment = fragmentArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SharedFileItem select = (SharedFileItem) obj;
        SharingCenterTabFragment fragment = this.fragment;
        e14 scope = androidx.lifecycle.c.c(fragment.Y0);
        iq1 dispatcher = gw1.a;
        CoroutineLauncher.launch$default(scope, uc4.a_2, null, new SharingCenterTabFragment$startSharingActivity$1(select, fragment, null), 2);
        return lo7.a;
    }
}
