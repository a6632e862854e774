package com.evvitia.roboform.tools.otpmanager.ui;

import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.q37;
import unnamed.wp1;
import unnamed.yz9;

/**
 * The work is tied to the fragment's own lifecycle, not its view lifecycle.
 */
public final class TotpRefreshListener implements q37 {
    public final TotpManagerFragment fragment;

    public TotpRefreshListener(TotpManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c() {
        TotpManagerFragment fragment = this.fragment;
        e14 scope = androidx.lifecycle.c.c(fragment.getLifecycle());
        iq1 dispatcher = gw1.a;
        yz9.e(scope, wp1.s, null, new TotpManagerFragment$onViewCreated$4$7$1(fragment, null), 2);
    }
}
