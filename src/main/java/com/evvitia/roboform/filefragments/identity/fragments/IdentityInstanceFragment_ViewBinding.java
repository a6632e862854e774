/*
 * Looks up seven views of an instance detail layout and stores them in an
 * IdentityInstanceFragment's fields. These are a list, a toolbar, a collapsing toolbar layout, a
 * content view, header and logo images, and the main content view. No listeners are attached, so
 * unbind only sets the seven fields back to null. It throws if it is called a second time.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvitia.roboform.R;

public class IdentityInstanceFragment_ViewBinding implements Unbinder {
    private IdentityInstanceFragment target;

    public IdentityInstanceFragment_ViewBinding(IdentityInstanceFragment target, View source) {
        this.target = target;

        // This list is looked up by a numeric id rather than an R.id constant. The view must still
        // exist under source, and it must be a RecyclerView, or the lookup throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131296994, "field 'recyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'",
                CollapsingToolbarLayout.class);
        // contentView is bound as a plain View, so any view type with this id is accepted.
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerImageView'",
                ImageView.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'",
                ImageView.class);
        // The field named nestedScrollView gets the view with id main_content, untyped and with no
        // cast.
        target.nestedScrollView = Utils.findRequiredView(source, R.id.main_content, "field 'nestedScrollView'");
    }

    @Override
    public void unbind() {
        IdentityInstanceFragment target = this.target;
        // target becomes null just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mToolbar = null;
        target.toolbarLayout = null;
        target.contentView = null;
        target.headerImageView = null;
        target.logoImageView = null;
        target.nestedScrollView = null;
    }
}
