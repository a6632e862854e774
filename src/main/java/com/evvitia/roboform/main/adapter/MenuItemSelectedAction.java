package com.evvitia.roboform.main.adapter;

import androidx.lifecycle.c;

import unnamed.TabPageFragment;
import unnamed.h03;
import unnamed.lo7;
import unnamed.yz9;

public final class MenuItemSelectedAction implements h03 {
    public final TabPageFragment fragment;

    public MenuItemSelectedAction(TabPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call launches a new job for the fragment, and the returned job is not kept.
        yz9.e(c.c(this.fragment.getLifecycle()), null, null, new TabFragment$menu$1$onMenuItemSelected$1$1$1(this.fragment, null), 3);
        return lo7.a;
    }
}
