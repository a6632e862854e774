/*
 * Extends LinearLayoutManager with fixed answers: E returns CustomLayoutParams built with -1 for
 * both dimensions, and both q and r return false.
 */
package com.evvitia.roboform.filefragments.identity.cardstack;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.CustomLayoutParams;
import unnamed.Recycler;
import unnamed.RecyclerState;

public final class CardStackWithViewLayoutManager extends LinearLayoutManager {

    /**
     * Protected, so only this package or a subclass can create it; null is passed as the context.
     */
    protected CardStackWithViewLayoutManager() {
        super(null);
    }

    @Override
    public final CustomLayoutParams E() {
        return new CustomLayoutParams(-1, -1);
    }

    @Override
    public final int F0(final int dx, final Recycler recycler, final RecyclerState state) {
        throw null;
    }

    @Override
    public final int H0(final int dy, final Recycler recycler, final RecyclerState state) {
        S();
        throw null;
    }

    @Override
    public final boolean q() {
        return false;
    }

    @Override
    public final boolean r() {
        return false;
    }

    @Override
    public final void t0(final Recycler recycler, final RecyclerState state) {
        throw null;
    }
}
