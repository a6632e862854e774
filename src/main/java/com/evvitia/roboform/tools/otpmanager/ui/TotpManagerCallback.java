package com.evvitia.roboform.tools.otpmanager.ui;

import unnamed.TabActionEvent;
import unnamed.e14;
import unnamed.fo3;
import unnamed.gw1;
import unnamed.i03;
import unnamed.iq1;
import unnamed.lo7;
import unnamed.wp1;
import unnamed.yz9;

/**
 * Two callbacks in one class, chosen by callbackId: 0 takes a long-clicked String, any other id
 * takes a TabActionEvent.
 */
public final class TotpManagerCallback implements i03 {

    public final int callbackId;
    public final TotpManagerFragment fragment;

    public TotpManagerCallback(TotpManagerFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {

        int id = callbackId;
        lo7 unit;
        unit = lo7.a;
        TotpManagerFragment fragment = this.fragment;
        switch (id) {
            case 0: {
                String value = (String)arg;
                // getClass() works as a null check; a null value throws before anything starts.
                value.getClass();
                yz9.e(androidx.lifecycle.c.c(fragment.Y0), null, null, new TotpManagerFragment$handleLongClick$1(value, fragment, null), 3);
                return unit;
            }
            default: {
                TabActionEvent value2 = (TabActionEvent)arg;
                // Only events tagged "TotpManagerFragment" start work; events for other tags are
                // ignored but still return unit.
                if (fo3.b(value2.tag, "TotpManagerFragment")) {
                    e14 lifecycleScope2 = androidx.lifecycle.c.c(fragment.getLifecycle());
                    iq1 dispatcher = gw1.a;
                    yz9.e(lifecycleScope2, wp1.s, null, new TotpManagerFragment$onViewCreated$7$1(value2, fragment, null), 2);
                }
                return unit;
            }
        }
    }
}
