/*
 * Finds the identity edit screen's list, scan-card button and toolbar under a root view and stores
 * them in an IdentityEditInstanceFragment's fields. It also routes the button's clicks to the
 * fragment's onScanCardButtonClicked. unbind reverses this by clearing those fields and detaching
 * the listener. A binding can be unbound once only, because the first call drops its reference to
 * the fragment.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.roboform.R;

public class IdentityEditInstanceFragment_ViewBinding implements Unbinder {
    private IdentityEditInstanceFragment target;

    /**
     * Kept so that unbind detaches the listener from the same view it was attached to.
     */
    private View scanCardButtonView;

    public IdentityEditInstanceFragment_ViewBinding(final IdentityEditInstanceFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.SFinstance_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The untyped required lookup throws if the id is absent. The typed lookup then searches
        // from the found view itself, which matches its own id, so the same button is cast to
        // FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.scan_cards_fab, "field 'mScanCardButton' and method 'onScanCardButtonClicked'");
        target.mScanCardButton = Utils.findOptionalViewAsType(view, R.id.scan_cards_fab, "field 'mScanCardButton'", FloatingActionButton.class);
        scanCardButtonView = view;
        // ButterKnife's debouncing listener turns taps that come in quick succession into a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanCardButtonClicked();
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        IdentityEditInstanceFragment target = this.target;
        // target is set to null below, so a second call to unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mScanCardButton = null;
        target.mToolbar = null;

        // The anonymous listener holds the fragment, so removing it from the view releases that
        // reference.
        scanCardButtonView.setOnClickListener(null);
        scanCardButtonView = null;
    }
}
