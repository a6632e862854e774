/*
 * Shows a login file's fields in a RecyclerView, with a plain row for ordinary fields and a TOTP
 * row for fields whose owner is a TotpAction. Items are LoginFieldItem objects in a list the
 * caller fills. d picks the view type, i inflates the matching binding and holder, and h fills it
 * in. TOTP rows run live updates through TotpViewHolder: h and l start them, m and n cancel them,
 * and n also drops the bound item. Both holder kinds receive the same SwitchCallback listener.
 */
package com.evvitia.roboform.autofillservice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionClickHandler;
import unnamed.FileFieldBinding;
import unnamed.LayoutIds;
import unnamed.LoginFieldItem;
import unnamed.ScopedContextElement;
import unnamed.SearchFieldHolder;
import unnamed.SwitchCallback;
import unnamed.TotpAction;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FileFieldAdapter extends Adapter {
    public final SwitchCallback listener;
    /**
     * Mutable and starts empty; callers fill it, and each entry must be a LoginFieldItem because d
     * and h cast to that type.
     */
    public final ArrayList items;

    public FileFieldAdapter(SwitchCallback listener) {
        this.listener = listener;
        this.items = new ArrayList<LoginFieldItem>();
    }

    @Override
    public final int b() {
        return this.items.size();
    }

    @Override
    public final int d(int position) {
        Object item = this.items.get(position);
        LoginFieldItem it = (LoginFieldItem)item;
        // View type 1 is the TOTP row, 0 the plain field row.
        return (it.owner instanceof TotpAction)? 1 : 0;
    }

    @Override
    public final void h(ViewHolder holder, int position) {
        Object object = this.items.get(position);
        // getClass throws NullPointerException here if the list holds null.
        object.getClass();
        LoginFieldItem item = (LoginFieldItem)object;
        String description = item.description;

        // ScopedContextElement is the plain-row holder that i creates for view type 0.
        if (holder instanceof ScopedContextElement) {
            ScopedContextElement textHolder =  (ScopedContextElement) holder;
            FileFieldBinding binding = textHolder.owner;
            TextView textView = binding.fieldName;
            textView.setText(description);
            TextView textView2 = binding.fieldValue;
            textView2.setText(item.incomingValue);
            binding.getRoot().setOnClickListener(new ActionClickHandler(11, textHolder, item));
        } else if (holder instanceof TotpViewHolder) {
            TotpViewHolder totpHolder = (TotpViewHolder) holder;
            SearchFieldHolder totpBinding = totpHolder.binding;
            // The holder keeps the item until n clears it. startTotpUpdates below cancels any
            // earlier animator and job first, so repeated binds do not stack updates.
            totpHolder.item = item;
            totpBinding.fieldName.setText(description);
            totpBinding.getRoot().setOnClickListener(new ActionClickHandler(12, totpBinding, totpHolder));

            // Start TOTP updates when binding
            totpHolder.startTotpUpdates();
        }
    }

    @Override
    public final ViewHolder i(ViewGroup parent, int viewType) {
        SwitchCallback callback = this.listener;
        // View type 1 gets the TOTP layout and holder; any other value gets the plain field row.
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            SearchFieldHolder totpBinding = (SearchFieldHolder) DataBindingUtil.inflate(inflater, LayoutIds.v_autofill_select_file_field_totp, parent, false);
            totpBinding.getClass();
            return new TotpViewHolder(totpBinding, callback);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            FileFieldBinding binding = (FileFieldBinding) DataBindingUtil.inflate(inflater, LayoutIds.v_autofill_select_file_field, parent, false);
            binding.getClass();
            return new ScopedContextElement(binding, callback);
        }
    }

    @Override
    public final void l(ViewHolder holder) {
        if (holder instanceof TotpViewHolder) {
            ((TotpViewHolder) holder).startTotpUpdates();
        }
    }

    @Override
    public final void m(ViewHolder holder) {
        if (holder instanceof TotpViewHolder) {
            ((TotpViewHolder) holder).cancelTotpUpdates();
        }
    }

    @Override
    public final void n(ViewHolder holder) {
        holder.getClass();
        if (holder instanceof TotpViewHolder) {
            TotpViewHolder totpHolder = (TotpViewHolder) holder;
            totpHolder.cancelTotpUpdates();
            // Clearing the item drops the recycled holder's reference until it is bound again.
            totpHolder.item = null;
        }
    }
}
