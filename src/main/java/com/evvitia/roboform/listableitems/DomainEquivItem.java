/*
 * List item that shows one domain-equivalence entry. The value is set through the static setValue,
 * and resolveGroupName then builds the label from it as a localized prefix plus the text before
 * the first "=". The view holder inflates domain_equiv_item and is not given this item. The item
 * adds no context-menu entries.
 */
package com.evvitia.roboform.listableitems;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.App;

import java.util.Collection;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.text.Regex;

import unnamed.BaseViewHolder;
import unnamed.ContextMenuBinder;
import unnamed.HashUtils2;
import unnamed.DomainEquivItemViewHolder;
import unnamed.LayoutIds;
import unnamed.StringResourceIds2;
import kotlin.Unit;

public final class DomainEquivItem extends ContextMenuBinder {
    private String groupName;
    private String value;

    public static final void setValue(DomainEquivItem item, String value) {
        item.value = value;
    }

    @Override
    public final Object buildMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        context.getClass();
        // The holder gets only the context and the inflated view, so it holds no link back to this
        // item.
        DomainEquivItemViewHolder holder = new DomainEquivItemViewHolder(context, Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.domain_equiv_item, parent, false)));
        return holder;
    }


    /**
     * Null until resolveGroupName has run.
     */
    public final String getGroupName() {
        return this.groupName;
    }

    public final String getValue() {
        return this.value;
    }

    // Builds the label prefix and appends the part of the value before the first "="
    public final void resolveGroupName() {
        // Without an app context the prefix is an empty string, so the label is only the group
        // part.
        Context ctx = App.appContext;
        if (ctx != null) {
            this.groupName = HashUtils2.concat(ctx.getString(StringResourceIds2.domain_equiv_group), ": ");
        } else {
            this.groupName = "";
        }

        String[] group = null;
        if (this.value != null) {
            // Limit 0 keeps every piece. For the value "a.com=b.com" the first piece is "a.com",
            // which gives "<prefix>: a.com".
            Collection parts = (Collection) new Regex("=").split(this.value, 0);
            group = (String[]) parts.toArray(new String[0]);
        }

        // A null value leaves only the prefix. A value without "=" splits into one piece, so the
        // whole value is appended.
        if (group != null && group.length != 0) {
            this.groupName = HashUtils2.concat(this.groupName, group[0]);
        }
    }
}
