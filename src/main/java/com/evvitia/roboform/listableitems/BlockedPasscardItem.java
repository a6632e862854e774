/*
 * List item for a blocked passcard. It builds no context-menu entries and inflates the
 * item_with_action_btn layout into a BlockedPasscardViewHolder that keeps a reference to this
 * item. Its path is read through the static getPath accessor.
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
import unnamed.BlockedPasscardViewHolder;
import kotlin.Unit;

public final class BlockedPasscardItem extends ContextMenuBinder {

    /**
     * The blocking passcard's path, set by the native GetBlockedPasscards that creates the item.
     */
    private String mPath = "";

    /**
     * Static accessor for the private path; the field starts as an empty string, not null.
     */
    public static final String getPath(BlockedPasscardItem item) {
        return item.mPath;
    }


    @Override
    public final Object buildMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, Continuation continuation) {
        // Returns Unit at once, so no menu entries are added.
        return Unit.INSTANCE;
    }

    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Throws NullPointerException on a null context. The layout is then inflated from the
        // parent's context, not from this one.
        context.getClass();
        BlockedPasscardViewHolder holder = new BlockedPasscardViewHolder(this, context, Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_with_action_btn, parent, false)));
        return holder;
    }
}
