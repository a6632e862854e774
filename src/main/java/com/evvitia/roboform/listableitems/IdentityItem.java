/*
 * List item for an identity entry. It adds no context-menu entries and inflates
 * iconified_listable_item into its nested ViewHolder. The path field starts as an empty string and
 * is not read anywhere in this class.
 */
package com.evvitia.roboform.listableitems;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import unnamed.BaseViewHolder;
import unnamed.ContextMenuBinder;
import unnamed.LayoutIds;
import kotlin.Unit;

public final class IdentityItem extends ContextMenuBinder {

    private String path = "";


    @Override
    public final Object buildMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        // A null context throws NullPointerException before inflation.
        context.getClass();
        ViewHolder holder = new ViewHolder(this, context, Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.iconified_listable_item, parent, false)));

        return holder;
    }

    /** The row of an identity item: the holder keeps the item it was made for. */
    public static final class ViewHolder extends BaseViewHolder {
        public final IdentityItem item;

        public ViewHolder(IdentityItem item, Context context, View itemView) {
            // The context and view go to BaseViewHolder; only the item reference is stored here.
            super(context, itemView);
            this.item = item;
        }
    }
}
